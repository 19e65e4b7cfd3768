/*
 * Runs before every request proceeds and removes the Authorization header only from token-endpoint
 * requests; all other requests pass through untouched.
 */
package mag.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Strips the Authorization header from requests to the OAuth token endpoint.
public class RemoveHeaderInterceptor implements Interceptor {

    public RemoveHeaderInterceptor()
	{
    }

    @Override
    public Response intercept(Chain chain) throws IOException
	{
        Request request = chain.request();

		// The match is a suffix test on the full URL string, so a query string after the path
		// stops the header from being removed.
		if (request.url() != null
				&& request.url().toString().endsWith("/auth/oauth/v2/token")
				&& request.headers() != null
				&& request.headers().names().contains("Authorization")) {

			// Requests are immutable, so a rebuilt copy replaces the original.
			Request.Builder builder = request.newBuilder();
			builder.removeHeader("Authorization");
			request = builder.build();
		}

		return chain.proceed(request);
    }
}
