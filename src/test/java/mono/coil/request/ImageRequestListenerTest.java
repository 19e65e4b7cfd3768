/*
 * Builds a Coil ImageRequest for a file that does not exist, attaches the listener peer, and
 * enqueues the request on a fresh ImageLoader. The test then checks that the peer's native onStart
 * and onError were called in that order. The shadow replaces those natives with recorders, so the
 * list shows what the managed side receives.
 */
package mono.coil.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import coil.ImageLoader;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The image-request listener peer handed to Coil: Coil's calls on a failing request reach the managed side. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageRequestListenerTest.ManagedSide.class)
public class ImageRequestListenerTest {

    /** Plays the managed side of the listener's natives. */
    @Implements(ImageRequest_ListenerImplementor.class)
    public static class ManagedSide {
        /**
         * The list is static because Robolectric creates shadow instances itself, and the test
         * clears it first because it outlives each run.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void n_onStart(ImageRequest request) {
            calls.add("start " + request.getData());
        }

        @Implementation
        protected void n_onError(ImageRequest request, ErrorResult result) {
            calls.add("error " + result.getThrowable().getClass().getSimpleName());
        }
    }

    @Test
    public void coilReportsTheRequestToThePeer() throws Exception {
        ManagedSide.calls.clear();
        Context context = RuntimeEnvironment.getApplication();
        ImageRequest request = new ImageRequest.Builder(context).data("file:///missing/card.png")
                .listener(new ImageRequest_ListenerImplementor()).build();
        new ImageLoader.Builder(context).build().enqueue(request);
        // The load runs on Coil's own threads and its listener callbacks arrive on the main
        // looper, which Robolectric runs only when idled. The loop therefore idles and sleeps
        // until both calls are recorded or 200 rounds of 10 ms have passed.
        for (int i = 0; i < 200 && ManagedSide.calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A missing file fails with FileNotFoundException, and onStart sees the request's data
        // string unchanged.
        assertEquals(List.of("start file:///missing/card.png", "error FileNotFoundException"), ManagedSide.calls);
    }
}
