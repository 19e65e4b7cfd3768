/*
 * Checks that a NEW_TOKEN intent carrying a "token" extra reaches the service's native
 * n_onNewToken. The shadow replaces that native with a recorder. Robolectric builds and creates
 * the service, and the test then calls handleIntent directly, so the messaging library's own
 * dispatch picks the token up from the extra.
 */
package lanmelia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The push service declared in the manifest: Firebase messaging hands it a new token. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NotificationMessagingServiceTest.ManagedSide.class)
public class NotificationMessagingServiceTest {

    /** Plays the managed side of the service's natives. */
    @Implements(NotificationMessagingService.class)
    public static class ManagedSide {
        /**
         * The list is static because Robolectric creates shadow instances itself, and the test
         * clears it first because it outlives each run.
         */
        static final List<String> tokens = new ArrayList<>();

        @Implementation
        protected void n_onNewToken(String token) {
            tokens.add(token);
        }
    }

    @Test
    public void firebaseHandsANewTokenToTheManagedService() {
        ManagedSide.tokens.clear();
        NotificationMessagingService service = Robolectric.buildService(NotificationMessagingService.class).create().get();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1"));
        assertEquals(List.of("t-1"), ManagedSide.tokens);
    }
}
