package start;

import mono.android.Runtime;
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
        for (Runtime.Registration registration : Runtime.getRegistrations()) {
            System.out.println("registered " + registration.managedType + " -> " + registration.javaClass.getName()
                    + " (" + registration.methods.size() + " methods)");
        }
    }
}
