/*
 * Starts the app through Host.start and checks the Runtime registrations its start-up produced.
 * The returned application must be the generated Application peer, and the registered managed type
 * names must carry their full assembly-qualified form. A base application peer's method table must
 * hold exactly one entry, for onCreate, with its JNI signature and handler name.
 */
package mono.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import mono.android.Runtime;
import start.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startRegistersTheApplicationTypes() throws Exception {
        android.app.Application app = Host.start();
        assertTrue(app instanceof crc64a69d852fa861b00e.Application);

        Runtime.Registration application = Runtime.getRegistration(crc64a69d852fa861b00e.Application.class);
        assertNotNull(application);
        // the full names come from ApplicationRegistration, which the runtime's start-up provider ran
        assertEquals("Bratero.WhiteLabel.Android.Application, Bratero.WhiteLabel.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                application.managedType);
        assertTrue(Runtime.getRegistration(views.MvxAndroidApplication.class).managedType.contains("Version=9.4.0.0"));
        // Managed names write a generic type's parameter count after a backtick, so only the
        // prefix up to Version= is compared.
        assertTrue(Runtime.getRegistration(views.MvxAndroidApplication_2.class).managedType.startsWith("MvvmCross.Platforms.Android.Views.MvxAndroidApplication`2, MvvmCross, Version="));

        Runtime.Registration base = Runtime.getRegistration(crc64fac3492c1f389f1d.BaseApplication_2.class);
        assertTrue(base.managedType.contains("Version=9.0.2.1"));
        // A single entry means the base application peer overrides nothing but onCreate; "()V" is
        // a method that takes no arguments and returns void.
        assertEquals(1, base.methods.size());
        assertEquals("n_onCreate", base.methods.get(0).name);
        assertEquals("()V", base.methods.get(0).signature);
        assertEquals("GetOnCreateHandler", base.methods.get(0).handler);
    }
}
