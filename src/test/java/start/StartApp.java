/*
 * Runs the same start as the tests, Host.start then Host.launch, but asserts nothing. It prints
 * the application class, each registration with its method count, each activation with the class
 * of the object it was made for, and the launcher's lifecycle state. It fails only if the start
 * itself throws.
 */
package start;

import android.app.Activity;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (the Android host): run by the README's start command, it lets Robolectric
 * create the app from its manifest and prints what started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = Host.start();
        System.out.println("Application: " + app.getClass().getName());
        Activity launcher = Host.launch(app);
        // Each line shows the managed type first, then the Java class bound to it.
        for (Runtime.Registration registration : Runtime.getRegistrations()) {
            System.out.println("registered " + registration.managedType + " -> " + registration.javaClass.getName()
                    + " (" + registration.methods.size() + " methods)");
        }
        for (TypeManager.Activation activation : TypeManager.getActivations()) {
            System.out.println("activated " + activation.typeName + " (" + activation.signature + ") for "
                    + activation.instance.getClass().getName());
        }
        // The cast requires the launcher to be a LifecycleOwner. ", finishing" is added when
        // finish() was called during creation.
        System.out.println("Launcher: " + launcher.getClass().getName() + ", "
                + ((androidx.lifecycle.LifecycleOwner) launcher).getLifecycle().getCurrentState()
                + (launcher.isFinishing() ? ", finishing" : ""));
    }
}
