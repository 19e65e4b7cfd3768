/*
 * Drives one real RecyclerView layout through the app's adapter and decoration classes.
 * Robolectric shadows replace their n_ methods, so each call is logged in calls instead of
 * entering managed code. The shadows extend each other in the same order as the adapter classes.
 * As a result, CustomBaseRecyclerAdapter takes item count, holder creation, view type and attach
 * from its bases, and binding from its own shadow. The test lays out a 400 by 800 list and checks
 * the call order for both items.
 */
package pelvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A list as the app's screens build it: the app's recycler view, adapter, decoration and view holders, laid out by RecyclerView. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ListAdapterTest.ManagedAdapter.class, ListAdapterTest.ManagedBaseAdapter.class,
        ListAdapterTest.ManagedCustomAdapter.class, ListAdapterTest.ManagedDecoration.class})
public class ListAdapterTest {

    // Static, so every shadow instance writes to the same list. The test clears it before running.
    static final List<String> calls = new ArrayList<>();

    /** The managed side of the natives, for two items (shadows follow the classes: each extends its base's). */
    @Implements(mvvmcross.droidx.recyclerview.MvxRecyclerAdapter.class)
    public static class ManagedAdapter {
        @Implementation
        protected int n_getItemCount() {
            // Fixed at two items, which is why layout produces two children and two create and
            // bind rounds.
            return 2;
        }
    }

    @Implements(BaseRecyclerAdapter.class)
    public static class ManagedBaseAdapter extends ManagedAdapter {
        @Implementation
        protected RecyclerView.ViewHolder n_onCreateViewHolder(ViewGroup parent, int viewType) {
            // Logs the view type it receives, which the expected log requires to be the 7 returned
            // by n_getItemViewType.
            calls.add("create " + viewType);
            // Every holder is a HeaderItem wrapping a bare TextView, whatever the view type.
            return new bridetia.HeaderItem(new TextView(parent.getContext()));
        }

        @Implementation
        protected int n_getItemViewType(int position) {
            // Same type for every position, so the log expects "create 7" for each item.
            return 7;
        }

        @Implementation
        protected void n_onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // The adapter position is already set when the holder is attached, giving "attached 0"
            // and then "attached 1".
            calls.add("attached " + holder.getAdapterPosition());
        }
    }

    @Implements(albedor.CustomBaseRecyclerAdapter.class)
    public static class ManagedCustomAdapter extends ManagedBaseAdapter {
        @Implementation
        protected void n_onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Logs the position and the holder class, showing that the HeaderItem made by the base
            // shadow is the holder that gets bound.
            calls.add("bind " + position + " " + holder.getClass().getSimpleName());
        }
    }

    @Implements(welrenix.LastItemDecoration.class)
    public static class ManagedDecoration {
        @Implementation
        protected void n_getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets stay at zero; only the call is logged, once per attached child.
            calls.add("offsets");
        }
    }

    @Test
    public void recyclerViewCallsIntoTheAdapterAndHolders() {
        calls.clear();
        // setup() runs create, start, resume and visible, so the activity has a window to hold the
        // list.
        android.app.Activity activity = Robolectric.buildActivity(obdevia.WizardActivity.class).setup().get();
        albedor.AppBaseRecyclerView list = new albedor.AppBaseRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new welrenix.LastItemDecoration());
        list.setAdapter(new albedor.CustomBaseRecyclerAdapter());
        activity.setContentView(list);
        // An exact measure and layout at 400 by 800 runs RecyclerView's layout immediately instead
        // of waiting for a frame, so the children exist when the assertions run.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof bridetia.HeaderItem);
        // Per item: create, bind, attach, then offsets. Item 0 is finished completely before item
        // 1 starts.
        assertEquals(List.of("create 7", "bind 0 HeaderItem", "attached 0", "offsets",
                "create 7", "bind 1 HeaderItem", "attached 1", "offsets"), calls);
    }
}
