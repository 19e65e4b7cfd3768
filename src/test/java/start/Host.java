/*
 * Start-up helper shared by the Robolectric tests. start prepares the process (key store provider,
 * then the manifest's content providers) and returns the application. launch then creates the
 * launcher activity from it. start must run before launch and before any code that depends on what
 * the providers set up.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import io.gallero.stubs.keystore.AndroidKeyStoreStandIn;
import java.security.Security;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Android host does at a process start and Robolectric leaves out: it has the device's key store provider
 * (stubs' stand-in) and creates the manifest's content providers.
 * Then, as the launcher does, it starts the activity of the manifest's MAIN / LAUNCHER entry.
 */
public final class Host {

    private Host() {
    }

    @SuppressWarnings("unchecked")
    public static Application start() throws Exception {
        // The name check stops repeated calls, one per test in the same JVM, from adding the
        // provider again.
        if (Security.getProvider(AndroidKeyStoreStandIn.NAME) == null) Security.addProvider(new AndroidKeyStoreStandIn());
        Application app = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS fills providers from the manifest as Robolectric parsed it. The field is
        // null when no providers are declared, hence the check below.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                // Each class is loaded by its manifest name and created with its own ProviderInfo,
                // which runs its onCreate. A name that cannot be loaded makes start throw
                // ClassNotFoundException.
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        }
        return app;
    }

    /** Creates the launcher activity that the manifest names, as the home screen's tap would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Application app) throws Exception {
        // Resolves the manifest's MAIN / LAUNCHER entry. Without one the intent is null and the
        // next line throws NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Only create() runs, so the activity is returned in CREATED, which the launcher test
        // asserts.
        return Robolectric.buildActivity(launcher, intent).create().get();
    }
}
