/*
 * Implements a Java feature-toggle request interface with a managed .NET type through
 * Mono.Android. Calls to getRemoteFeatureToggles go to a native method bound at registration,
 * which returns the CompletableFuture produced on the managed side. The class is abstract, so it
 * is only instantiated through a concrete subclass.
 */
package zalrifen;

public abstract class RemoteFeatureTogglesRequest
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.remotefeaturetoggles.FutureRemoteFeatureTogglesRequestJavaWrapper
{
/** @hide */
	public static final String __md_methods;
	// Binds the implemented interface method to its managed implementation.
	static {
		// This entry carries a fourth field after the name, JNI signature and handler: the managed
		// invoker type that adapts the interface method.
		__md_methods = 
			"n_getRemoteFeatureToggles:()Ljava/util/concurrent/CompletableFuture;:GetGetRemoteFeatureTogglesHandler:Amc.Wrapper.RemoteFeatureToggles.IFutureRemoteFeatureTogglesRequestJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"";
		mono.android.Runtime.register ("Amc.Wrapper.RemoteFeatureToggles.RemoteFeatureTogglesRequest, Amc.Wrapper.Android", RemoteFeatureTogglesRequest.class, __md_methods);
	}


	public RemoteFeatureTogglesRequest ()
	{
		super ();
		if (getClass () == RemoteFeatureTogglesRequest.class) {
			mono.android.TypeManager.Activate ("Amc.Wrapper.RemoteFeatureToggles.RemoteFeatureTogglesRequest, Amc.Wrapper.Android", "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public java.util.concurrent.CompletableFuture getRemoteFeatureToggles ()
	{
		// The returned future comes straight from the managed side; this method neither waits on
		// it nor checks it for null.
		return n_getRemoteFeatureToggles ();
	}

	private native java.util.concurrent.CompletableFuture n_getRemoteFeatureToggles ();

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (final Object obj)
	{
		if (refList == null) {
			refList = new java.util.ArrayList ();
		}
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null) {
			refList.clear ();
		}
	}
}
