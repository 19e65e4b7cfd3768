/*
 * Scans the compiled test classes for every class implementing IGCUserPeer and creates each kind
 * as its host would. Activities come from the manifest, fragments from the fragment factory, and
 * dialogs are shown on the host. Views use the inflation constructor, view holders get an item
 * view, and every other peer goes through each of its public constructors. After each creation,
 * assertActivated compares TypeManager's recorded activation with the class's Runtime registration
 * and the constructor's parameter types. checkPeer compares the registered method table with the
 * class's private n_ methods. Every test relies on setUp having filled peers and launched host.
 */
package lansaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Every built peer, kind by kind, created the way Android creates it: it registers with the runtime with a method
 * table that matches its natives, and activates its managed type with the signature of the constructor used.
 */
@RunWith(RobolectricTestRunner.class)
public class PeersTest {

    /**
     * Managed type names for constructor parameters that are not peers themselves; assertActivated
     * falls back to this table when Runtime has no registration for a parameter class, and a class
     * missing from both gives null.
     */
    private static final Map<Class<?>, String> MANAGED = Map.of(
            int.class, "System.Int32, System.Private.CoreLib",
            String.class, "System.String, System.Private.CoreLib",
            android.content.Context.class, "Android.Content.Context, Mono.Android",
            android.util.AttributeSet.class, "Android.Util.IAttributeSet, Mono.Android",
            View.class, "Android.Views.View, Mono.Android",
            android.view.ViewGroup.class, "Android.Views.ViewGroup, Mono.Android",
            LinearLayout.class, "Android.Widget.LinearLayout, Mono.Android",
            Activity.class, "Android.App.Activity, Mono.Android",
            android.webkit.WebView.class, "Android.Webkit.WebView, Mono.Android");

    /**
     * A launched app activity, used as the Context for views, as the fragment manager's owner for
     * fragments and dialogs, and as the argument for any parameter type it is an instance of.
     */
    private FragmentActivity host;
    private final List<Class<?>> peers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The activity is fully set up before scanning, so every test has a live host with a
        // fragment manager.
        host = Robolectric.buildActivity(obdevia.WizardActivity.class).setup().get();
        // Two levels up from obdevia/WizardActivity.class is the root of the compiled class tree,
        // which classNames walks.
        File root = new File(getClass().getClassLoader().getResource("obdevia/WizardActivity.class").toURI())
                .getParentFile().getParentFile();
        // Names with these prefixes are left out of the scan. Class.forName with initialize false
        // loads the rest without running static initializers; checkPeer triggers those later on
        // purpose.
        for (String name : classNames(root, "")) {
            if (name.startsWith("io.") || name.startsWith("nl.") || name.startsWith("mono.android."))
                continue;
            Class<?> c = Class.forName(name, false, getClass().getClassLoader());
            // Interfaces are dropped because only classes can be created; abstract classes stay so
            // that their method tables are still checked.
            if (IGCUserPeer.class.isAssignableFrom(c) && !c.isInterface())
                peers.add(c);
        }
        // A lower bound so that an empty or partial scan fails here instead of letting the tests
        // pass with nothing to check.
        assertTrue(peers.size() > 200);
    }

    @Test
    public void activitiesOfTheManifest() throws Exception {
        // Only activities declared in the manifest are created, read through the package manager
        // as Android would.
        ActivityInfo[] activities = host.getPackageManager()
                .getPackageInfo(host.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int created = 0;
        for (ActivityInfo info : activities) {
            // Manifest entries that match no scanned peer give null and are skipped.
            Class<? extends Activity> c = builtClass(info.name, Activity.class);
            if (c == null)
                continue;
            Activity activity = Robolectric.buildActivity(c).create().get();
            // an overridden onCreate goes to the managed side, which makes the base call itself
            assertEquals(info.name, !declaresNative(c, "n_onCreate"), ReflectionHelpers.getField(activity, "mCalled"));
            // Robolectric created this activity rather than a constructor called here, so its
            // activation is found by class in the log and checked with no parameters.
            assertActivatedLast(c);
            created++;
        }
        assertTrue(created >= 38);
        // checkKind then also builds every Activity peer through its public constructors and
        // compares its method table.
        checkKind(Activity.class);
    }

    @Test
    public void fragmentsJoinTheLauncher() throws Exception {
        for (Class<?> c : kind(Fragment.class)) {
            // Dialog fragments are left to dialogsShowOnTheLauncher, and abstract classes cannot
            // be instantiated.
            if (DialogFragment.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers()))
                continue;
            // The factory creates the fragment with its no-argument constructor, the same path
            // Android takes when it recreates fragments.
            Fragment fragment = host.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(c.getClassLoader(), c.getName());
            // commitNow attaches the fragment synchronously, so isAdded is meaningful on the next
            // line; the class name serves as a unique tag.
            host.getSupportFragmentManager().beginTransaction().add(fragment, c.getName()).commitNow();
            assertTrue(c.getName(), fragment.isAdded());
            assertActivated(fragment, new Class<?>[0]);
        }
        checkKind(Fragment.class);
    }

    @Test
    public void dialogsShowOnTheLauncher() throws Exception {
        int shown = 0;
        for (Class<?> c : kind(DialogFragment.class)) {
            if (Modifier.isAbstract(c.getModifiers()))
                continue;
            // Every concrete dialog fragment needs a public no-argument constructor; one without
            // it fails here with NoSuchMethodException.
            DialogFragment dialog = (DialogFragment) c.getConstructor().newInstance();
            // showNow commits immediately, so getDialog already returns a built and showing
            // dialog.
            dialog.showNow(host.getSupportFragmentManager(), c.getName());
            assertTrue(c.getName(), dialog.getDialog().isShowing());
            assertActivated(dialog, new Class<?>[0]);
            shown++;
        }
        assertTrue(shown >= 5);
        checkKind(DialogFragment.class);
    }

    @Test
    public void viewsFromContextAndAttributes() throws Exception {
        // One empty attribute set from Robolectric is shared by every view's two-argument
        // constructor.
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet().build();
        for (Class<?> c : kind(View.class)) {
            if (Modifier.isAbstract(c.getModifiers()))
                continue;
            // Layout inflation calls the (Context, AttributeSet) constructor, so every concrete
            // view peer must have it as a public constructor.
            Class<?>[] inflation = {android.content.Context.class, android.util.AttributeSet.class};
            View view = (View) c.getConstructor(inflation).newInstance(host, attrs);
            assertActivated(view, inflation);
            // A spec of exactly 100 pixels, passed for both width and height, so each view is
            // asked to be 100 by 100.
            int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
            if (declaresNative(c, "n_onMeasure")) {
                // onMeasure goes to the managed side, which sets the measured dimension itself
                assertThrows(c.getName(), IllegalStateException.class, () -> view.measure(spec, spec));
            } else {
                view.measure(spec, spec);
            }
        }
        checkKind(View.class);
    }

    @Test
    public void viewHoldersWithTheirView() throws Exception {
        int created = 0;
        for (Class<?> c : kind(RecyclerView.ViewHolder.class)) {
            if (Modifier.isAbstract(c.getModifiers()))
                continue;
            // A bare View on the host becomes the item view, and the next assertion confirms that
            // the holder's constructor passes it on to the superclass.
            View itemView = new View(host);
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) c.getConstructor(View.class).newInstance(itemView);
            assertEquals(itemView, holder.itemView);
            // The activation must record exactly one View parameter, matching the constructor
            // used.
            assertActivated(holder, new Class<?>[] {View.class});
            created++;
        }
        assertTrue(created > 60);
        checkKind(RecyclerView.ViewHolder.class);
    }

    @Test
    public void pushServiceAndTheOtherPeers() throws Exception {
        // The service comes from Robolectric's controller rather than a constructor called here,
        // so its activation is looked up afterwards by class.
        Robolectric.buildService(lanmelia.NotificationMessagingService.class).create();
        assertActivatedLast(lanmelia.NotificationMessagingService.class);
        // Every peer outside the four kinds tested above gets only the generic construction and
        // table check; DialogFragment peers are removed along with Fragment peers because kind
        // matches subclasses.
        List<Class<?>> others = new ArrayList<>(peers);
        for (Class<?> k : new Class<?>[] {Activity.class, Fragment.class, View.class, RecyclerView.ViewHolder.class})
            others.removeAll(kind(k));
        for (Class<?> c : others)
            checkPeer(c);
    }

    // the kind's peers: each constructor activates with its own signature, each table matches the natives
    private void checkKind(Class<?> kind) throws Exception {
        for (Class<?> c : kind(kind))
            checkPeer(c);
    }

    private void checkPeer(Class<?> c) throws Exception {
        // Loading with initialize true runs the static initializer, which registers the class;
        // setUp loaded it without initialization, so the registration is expected only after this
        // call.
        Class.forName(c.getName(), true, c.getClassLoader());
        Runtime.Registration registration = Runtime.getRegistration(c);
        assertNotNull(c.getName(), registration);
        // TreeSets keep both sides sorted, so a mismatch is reported in a stable, readable order.
        Set<String> natives = new TreeSet<>();
        for (Method m : c.getDeclaredMethods()) {
            // instrumented, a native method is no longer native: its twin's name tells it
            if (m.getName().startsWith("n_") && Modifier.isPrivate(m.getModifiers()))
                natives.add(m.getName() + ":" + descriptor(m));
        }
        Set<String> table = new TreeSet<>();
        for (Runtime.Method m : registration.methods) {
            // Table names start with "n_", and dropping those two characters gives the bare name
            // for the handler check. Example: n_onCreate gives onCreate, whose handler must start
            // with GetOnCreate unless it is __export__.
            String bare = m.name.substring(2);
            assertTrue(c.getName() + " " + m.handler, m.handler.equals("__export__")
                    || m.handler.startsWith("Get" + Character.toUpperCase(bare.charAt(0)) + bare.substring(1)));
            // Entries are keyed as name:descriptor, the same form built above for the declared
            // methods, so a wrong signature shows up as a set difference.
            table.add(m.name + ":" + m.signature);
        }
        assertEquals(c.getName(), natives, table);
        // Abstract classes get only the table check, since they cannot be constructed.
        if (Modifier.isAbstract(c.getModifiers()))
            return;
        // Every public constructor is tried separately because each must activate the managed type
        // with its own parameter list.
        for (Constructor<?> ctor : c.getConstructors()) {
            if (ctor.isSynthetic())
                continue; // added by Robolectric's instrumentation
            Object instance = ctor.newInstance(sampleArguments(ctor.getParameterTypes()));
            assertActivated(instance, ctor.getParameterTypes());
        }
    }

    /**
     * Builds one argument per parameter type, testing cases in order. int gets 0, String gets "x",
     * AttributeSet gets an empty set, and any type the host is an instance of gets the host. View,
     * ViewGroup and LinearLayout get a LinearLayout, WebView gets a WebView, and other Activity
     * types get an activity that has not been started. Anything else goes to newView. The host
     * case comes before the Activity case, so the host's own supertypes reuse it.
     */
    private Object[] sampleArguments(Class<?>[] types) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            args[i] = t == int.class ? 0 : t == String.class ? "x"
                    : t == android.util.AttributeSet.class ? Robolectric.buildAttributeSet().build()
                    : t.isInstance(host) ? host
                    : t == View.class || t == android.view.ViewGroup.class || t == LinearLayout.class ? new LinearLayout(host)
                    : t == android.webkit.WebView.class ? new android.webkit.WebView(host)
                    : Activity.class.isAssignableFrom(t) ? Robolectric.buildActivity(t.asSubclass(Activity.class)).get()
                    : newView(t);
        }
        return args;
    }

    /**
     * Any other parameter type must have a public (Context) constructor; a missing one becomes an
     * AssertionError that names the type.
     */
    private Object newView(Class<?> t) {
        try {
            return t.getConstructor(android.content.Context.class).newInstance(host);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(t.getName(), e);
        }
    }

    /**
     * Takes the last recorded activation whose instance has exactly class c; comparing classes
     * exactly keeps subclasses from matching. assertActivated then also requires that this
     * instance was activated only once.
     */
    private static void assertActivatedLast(Class<?> c) {
        List<TypeManager.Activation> all = TypeManager.getActivations();
        TypeManager.Activation last = null;
        for (TypeManager.Activation a : all)
            if (a.instance.getClass() == c)
                last = a;
        assertNotNull(c.getName() + " not activated", last);
        assertActivated(last.instance, new Class<?>[0]);
    }

    // one activation for the instance, of its own registered type, with one managed type per constructor parameter
    private static void assertActivated(Object instance, Class<?>[] parameters) {
        List<TypeManager.Activation> mine = new ArrayList<>();
        for (TypeManager.Activation a : TypeManager.getActivations())
            if (a.instance == instance)
                mine.add(a);
        String name = instance.getClass().getName();
        // Each instance must be activated exactly once, so a second activation recorded for the
        // same object fails here.
        assertEquals(name, 1, mine.size());
        TypeManager.Activation activation = mine.get(0);
        // A prefix match lets the activation name the type without the version and culture parts
        // that the registered name carries.
        assertTrue(name, Runtime.getRegistration(instance.getClass()).managedType.startsWith(activation.typeName));
        List<String> signature = new ArrayList<>();
        for (Class<?> p : parameters) {
            Runtime.Registration peer = Runtime.getRegistration(p);
            // Parameters that are peers use their registered managed type, and the rest use
            // MANAGED. Example: (Context, AttributeSet) gives "Android.Content.Context,
            // Mono.Android:Android.Util.IAttributeSet, Mono.Android".
            signature.add(peer != null ? peer.managedType : MANAGED.get(p));
        }
        assertEquals(name, String.join(":", signature), activation.signature);
        // The argument array must also hold one entry per parameter, besides the joined signature
        // matching.
        assertEquals(name, parameters.length, activation.arguments.length);
    }

    /**
     * Filters by assignability, so a kind includes its subclasses; an empty result fails so that a
     * mistyped kind cannot pass with nothing checked.
     */
    private List<Class<?>> kind(Class<?> kind) {
        List<Class<?>> out = new ArrayList<>();
        for (Class<?> c : peers)
            if (kind.isAssignableFrom(c))
                out.add(c);
        assertFalse(kind.getName(), out.isEmpty());
        return out;
    }

    /**
     * Maps a manifest activity name to a scanned peer, or returns null when no peer has that name.
     */
    private <T> Class<? extends T> builtClass(String name, Class<T> kind) {
        for (Class<?> c : peers)
            if (c.getName().equals(name))
                return c.asSubclass(kind);
        return null;
    }

    /**
     * Walks up through superclasses for as long as they are still peers, so an n_ method declared
     * on a peer base class counts and the search stops at the first framework class.
     */
    private static boolean declaresNative(Class<?> c, String name) {
        for (; c != null && IGCUserPeer.class.isAssignableFrom(c); c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name))
                    return true;
        return false;
    }

    /**
     * Builds a JNI method descriptor. Example: void onMeasure(int, int) gives (II)V.
     */
    private static String descriptor(Method m) {
        StringBuilder b = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes())
            b.append(descriptor(p));
        return b.append(")").append(descriptor(m.getReturnType())).toString();
    }

    private static String descriptor(Class<?> t) {
        if (t.isArray())
            return "[" + descriptor(t.getComponentType());
        if (t.isPrimitive())
            return String.valueOf(t == void.class ? 'V' : t == boolean.class ? 'Z' : t == long.class ? 'J'
                    : Character.toUpperCase(t.getName().charAt(0)));
        // Example: String gives Ljava/lang/String;.
        return "L" + t.getName().replace('.', '/') + ";";
    }

    /**
     * Recursively lists .class files under dir as binary names, with prefix carrying the package
     * path: root/a/B.class gives a.B, and nested classes keep their $ form such as a.B$C. R and R$
     * resource classes are left out, and an unreadable directory yields an empty set.
     */
    private static Set<String> classNames(File dir, String prefix) {
        Set<String> names = new HashSet<>();
        File[] files = dir.listFiles();
        if (files == null)
            return names;
        for (File f : files) {
            if (f.isDirectory())
                names.addAll(classNames(f, prefix + f.getName() + "."));
            else if (f.getName().endsWith(".class") && !f.getName().startsWith("R$") && !f.getName().equals("R.class"))
                names.add(prefix + f.getName().substring(0, f.getName().length() - 6));
        }
        return names;
    }
}
