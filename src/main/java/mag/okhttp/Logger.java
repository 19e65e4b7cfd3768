/*
 * Contract through which each OkHttp call reports its elapsed milliseconds and then either its
 * response or its exception.
 */
package mag.okhttp;

import okhttp3.Request;
import okhttp3.Response;

public interface Logger
{
	void Log(Request request, long millis, Response response);
	void LogException(Request request, long millis, Exception ex);
}
