/*
 * Checks the app start end to end: Host.start builds the application and its providers, and
 * Host.launch creates the manifest's launcher. The test then reads Runtime's registrations and
 * TypeManager's activations to confirm the launcher was tied to its managed type exactly once. The
 * launcher is only created, not started, so its lifecycle stays at CREATED.
 */
package obdevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.List;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void theStartCreatesTheLauncherJoinedToTheHost() throws Exception {
        android.app.Application app = Host.start();
        Activity launcher = Host.launch(app);

        assertTrue(app instanceof crc64a69d852fa861b00e.Application);
        assertEquals(WizardActivity.class, launcher.getClass());
        assertEquals(Lifecycle.State.CREATED, ((WizardActivity) launcher).getLifecycle().getCurrentState());

        // The type name and the assembly name, separated by a comma, in the form Runtime keeps for
        // WizardActivity.
        String managed = "Bratero.WhiteLabel.Onboarding.Screens.Onboarding.WizardActivity, Bratero.WhiteLabel.Android.OnBoarding";
        assertEquals(managed, Runtime.getRegistration(WizardActivity.class).managedType);
        // its bases registered on the way: the app's image screen and the framework's activity
        assertTrue(Runtime.getRegistration(crc643d1432e6b11bb800.BaseImageActivity_1.class).managedType.contains("BaseImageActivity`1"));
        assertTrue(Runtime.getRegistration(crc64fac3492c1f389f1d.BaseActivity_1.class).managedType.startsWith("Freed.Android.Base.Mvx.Lifecycle.BaseActivity`1"));

        List<TypeManager.Activation> activations = new ArrayList<>();
        // TypeManager records activations for every instance, so filtering by identity keeps only
        // this launcher's. Exactly one must remain.
        for (TypeManager.Activation a : TypeManager.getActivations())
            if (a.instance == launcher)
                activations.add(a);
        assertEquals(1, activations.size());
        assertEquals(managed, activations.get(0).typeName);
        assertEquals("", activations.get(0).signature);
    }
}
