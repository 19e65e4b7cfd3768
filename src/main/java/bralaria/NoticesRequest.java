/*
 * Exposes a managed notices request to Java. Calling getNotices crosses into the Mono runtime
 * through a native method and hands back whatever CompletableFuture the managed side produces. The
 * static block registers the class before any instance exists, which binds n_getNotices to its
 * managed handler. The reference list keeps objects that the managed side holds reachable from
 * this Java object.
 */
package bralaria;

public abstract class NoticesRequest
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.notices.FutureNoticesRequestJavaWrapper
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getNotices:()Ljava/util/concurrent/CompletableFuture;:GetGetNoticesHandler:Amc.Wrapper.Notices.IFutureNoticesRequestJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"";
		// Each newline-ended entry in __md_methods pairs a native method and its JNI signature
		// with the managed handler that serves it.
		mono.android.Runtime.register ("Amc.Wrapper.Notices.NoticesRequest, Amc.Wrapper.Android", NoticesRequest.class, __md_methods);
	}


	public NoticesRequest ()
	{
		super ();
		if (getClass () == NoticesRequest.class)
			mono.android.TypeManager.Activate ("Amc.Wrapper.Notices.NoticesRequest, Amc.Wrapper.Android", "", this, new java.lang.Object[] {  });
	}


	public java.util.concurrent.CompletableFuture getNotices ()
	{
		// The future is returned without any conversion or checks, so callers get exactly what the
		// managed implementation returns, including null.
		return n_getNotices ();
	}

	private native java.util.concurrent.CompletableFuture n_getNotices ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add, so a peer that never holds references allocates
	 * nothing. An object added twice is stored twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
