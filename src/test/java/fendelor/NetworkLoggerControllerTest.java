/*
 * Checks that an OkHttp client whose LoggerInterceptor wraps a NetworkLoggerController hands each
 * call's outcome to the controller's native entry points. ManagedSide is a Robolectric shadow that
 * replaces those natives and records one line per call in a shared static list. The test clears
 * that list first and compares it at the end. A MockWebServer answers the first request with 404,
 * which arrives as a logged response. After shutdown a second request cannot connect, which
 * arrives as a logged exception, and the expected list also fixes the order of the two reports.
 */
package fendelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import mag.okhttp.LoggerInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The HTTP logger controller handed to the client's interceptor: each call's outcome reaches the managed side. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NetworkLoggerControllerTest.ManagedSide.class)
public class NetworkLoggerControllerTest {

    /** Plays the managed side of the controller's natives. */
    @Implements(NetworkLoggerController.class)
    public static class ManagedSide {
        /**
         * Static so the test can read what the shadow recorded; it outlives a single test, so the
         * test clears it before use.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void n_Log(Request request, long time, Response response) {
            // Only the encoded path is kept, so the server's host and port, which change from run
            // to run, stay out of the expected string; the recorded code shows that a 404 is
            // reported as a response, not as a failure.
            calls.add("Log " + request.url().encodedPath() + " " + response.code());
        }

        @Implementation
        protected void n_LogException(Request request, long time, Exception exception) {
            // The simple class name keeps the expected entry independent of the exception's
            // message.
            calls.add("LogException " + request.url().encodedPath() + " " + exception.getClass().getSimpleName());
        }
    }

    @Test
    public void theInterceptorReportsResponsesAndFailuresToTheController() throws Exception {
        ManagedSide.calls.clear();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor(new NetworkLoggerController())).build();
        MockWebServer server = new MockWebServer();
        // Exactly one response is queued, so only the first request is served.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        // Closing the response in try-with-resources releases the connection before the server
        // shuts down.
        try (Response response = client.newCall(new Request.Builder().url(server.url("/policies")).build()).execute()) {
            assertEquals(404, response.code());
        }
        // The URL is taken while the server runs, so it points at a port that is closed after
        // shutdown, and the request to it fails to connect.
        String down = server.url("/claims").toString();
        server.shutdown();

        // assertThrows shows that the failure still reaches the caller after the interceptor has
        // reported it.
        assertThrows(IOException.class, () -> client.newCall(new Request.Builder().url(down).build()).execute());
        assertEquals(List.of("Log /policies 404", "LogException /claims ConnectException"), ManagedSide.calls);
    }
}
