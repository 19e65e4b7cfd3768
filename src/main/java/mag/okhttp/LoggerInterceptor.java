/*
 * Times each OkHttp call and passes the request, elapsed milliseconds and outcome to a Logger. A
 * failure is then rethrown unchanged, so callers see the same result as without the interceptor.
 */
package mag.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private Logger logger;

    public LoggerInterceptor(Logger logger)
	{
        this.logger = logger;
    }

	@Override
    public Response intercept(Chain chain) throws IOException
	{
        Request request = chain.request();

        // Wall-clock start time, taken before proceed so the measured span covers the whole
        // downstream chain, including the network exchange.
        long t1 = System.currentTimeMillis();
		try {
			Response response = chain.proceed(request);
			long millis = System.currentTimeMillis() - t1;
			LogResponse(request, millis, response);

			return response;
		} catch (Exception ex) {
			long millis = System.currentTimeMillis() - t1;
			LogException(request, millis, ex);

			// Rethrown after logging so the failure still reaches the caller.
			throw ex;
		}
    }

    public void LogResponse(Request request, long millis, Response response) {
		// Any exception from the Logger is swallowed, so logging can never turn a successful call
		// into a failed one.
		try {
			logger.Log(request, millis, response);
		} catch (Exception ignored) {
		}
	}

	public void LogException(Request request, long millis, Exception ex) {
		try {
			logger.LogException(request, millis, ex);
		} catch (Exception ignored) {
		}
	}
}
