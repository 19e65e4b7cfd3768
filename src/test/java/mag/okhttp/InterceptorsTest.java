/*
 * Runs two OkHttp application interceptors against a MockWebServer that is started before and shut
 * down after each test. RemoveHeaderInterceptor must strip the Authorization header on one path
 * only. LoggerInterceptor reports each call's request, elapsed time, and either the response or
 * the exception to a Logger. RecordingLogger captures those reports and can be made to throw, so
 * the tests also show that a failing logger leaves the call's outcome unchanged.
 */
package mag.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InterceptorsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws IOException {
        server.start();
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Enqueues one response, sends a request with a Basic Authorization header, and returns what
     * the server actually received, so the assertions see the headers after the interceptor ran.
     * The response is closed so that its connection is released before the next call.
     */
    private RecordedRequest callWithAuthorization(OkHttpClient client, String path) throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        Request request = new Request.Builder().url(server.url(path)).header("Authorization", "Basic abc").build();
        client.newCall(request).execute().close();
        return server.takeRequest();
    }

    @Test
    public void authorizationIsRemovedOnlyOnTheTokenEndpoint() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RemoveHeaderInterceptor()).build();
        // Only the exact path without a query is stripped. The other path keeps the header, and so
        // does the same path with ?x=1, so the match takes the query string into account.
        assertNull(callWithAuthorization(client, "/auth/oauth/v2/token").getHeader("Authorization"));
        assertEquals("Basic abc", callWithAuthorization(client, "/auth/oauth/v2/other").getHeader("Authorization"));
        assertEquals("Basic abc", callWithAuthorization(client, "/auth/oauth/v2/token?x=1").getHeader("Authorization"));
    }

    private static class RecordingLogger implements Logger {
        /**
         * Each entry holds the request, the elapsed milliseconds and the response, in that order,
         * as the test reads them back by index.
         */
        final List<Object[]> logged = new ArrayList<>();
        final List<Exception> failures = new ArrayList<>();
        /**
         * When set, both callbacks throw after recording, which lets the tests check that a broken
         * logger cannot change the result of a call.
         */
        boolean explode;

        @Override
        public void Log(Request request, long millis, Response response) {
            logged.add(new Object[] {request, millis, response});
            if (explode) throw new IllegalStateException("logger broke");
        }

        @Override
        public void LogException(Request request, long millis, Exception ex) {
            failures.add(ex);
            if (explode) throw new IllegalStateException("logger broke");
        }
    }

    @Test
    public void loggerGetsRequestTimeAndResponseAndCannotBreakTheCall() throws Exception {
        RecordingLogger logger = new RecordingLogger();
        logger.explode = true;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoggerInterceptor(logger)).build();
        server.enqueue(new MockResponse().setResponseCode(201).setBody("made"));
        Request request = new Request.Builder().url(server.url("/x")).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(201, response.code());
            assertEquals("made", response.body().string());
            assertEquals(1, logger.logged.size());
            // The logger receives the very Request and Response objects that the caller sees, as
            // assertSame checks.
            assertSame(request, logger.logged.get(0)[0]);
            // A local call can take under a millisecond, so 0 is a valid elapsed time.
            assertTrue((Long) logger.logged.get(0)[1] >= 0);
            assertSame(response, logger.logged.get(0)[2]);
        }
    }

    @Test
    public void failingCallIsReportedAndRethrown() throws Exception {
        RecordingLogger logger = new RecordingLogger();
        logger.explode = true;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoggerInterceptor(logger)).build();
        String url = server.url("/gone").toString();
        // Shutting the server down before the call makes the connection fail, so the interceptor
        // sees an IOException instead of a response.
        server.shutdown();
        try {
            client.newCall(new Request.Builder().url(url).build()).execute();
            fail("the call should fail");
        } catch (IOException expected) {
            assertEquals(1, logger.failures.size());
            // The exception given to the logger is the same object rethrown to the caller, even
            // though the logger itself threw; Log is never called for a failed call.
            assertSame(expected, logger.failures.get(0));
            assertTrue(logger.logged.isEmpty());
        }
    }
}
