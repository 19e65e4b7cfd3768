/*
 * Lets managed code receive OkHttp request-logging callbacks by implementing the Logger interface
 * in Java and passing each call to a native method. The static block registers the class and both
 * native entry points with the Mono runtime when the class is first loaded. The constructor then
 * activates the managed peer for a plain instance. refList keeps Java objects alive for the
 * managed side until they are cleared.
 */
package fendelor;

public class NetworkLoggerController
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		mag.okhttp.Logger
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives a native method, its JNI signature, the handler that
		// supplies it, and the managed invoker type that owns the handler. The final empty string
		// only closes the concatenation.
		__md_methods = 
			"n_Log:(Lokhttp3/Request;JLokhttp3/Response;)V:GetLog_Lokhttp3_Request_JLokhttp3_Response_Handler:Mag.OkHttp.ILoggerInvoker, Mag.OkHttp\n" +
			"n_LogException:(Lokhttp3/Request;JLjava/lang/Exception;)V:GetLogException_Lokhttp3_Request_JLjava_lang_Exception_Handler:Mag.OkHttp.ILoggerInvoker, Mag.OkHttp\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Controllers.NetworkLoggerController, Bratero.WhiteLabel.Android.Base", NetworkLoggerController.class, __md_methods);
	}


	public NetworkLoggerController ()
	{
		super ();
		// The peer is activated only when the object is exactly this class, so a subclass reaching
		// here through super() does not activate under this type's name.
		if (getClass () == NetworkLoggerController.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Controllers.NetworkLoggerController, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void Log (okhttp3.Request request, long time, okhttp3.Response response)
	{
		// The request, elapsed time and response go to the native side unchanged. Any logging
		// happens there.
		n_Log (request, time, response);
	}

	private native void n_Log (okhttp3.Request request, long time, okhttp3.Response response);


	@Override
	public void LogException (okhttp3.Request request, long time, java.lang.Exception exception)
	{
		// This is the failure counterpart of Log: the native side gets the thrown exception in
		// place of a response.
		n_LogException (request, time, exception);
	}

	private native void n_LogException (okhttp3.Request request, long time, java.lang.Exception exception);


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so peers that never hold references never allocate
		// one.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list for reuse and drops its entries, which lets those objects be
		// collected. Before any add, this does nothing.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
