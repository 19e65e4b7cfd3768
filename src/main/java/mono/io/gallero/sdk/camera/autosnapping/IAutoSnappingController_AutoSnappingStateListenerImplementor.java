/*
 * Passes auto-snapping state changes to managed code. The three callbacks, canceled, finished and
 * snapping-in, each forward to a native method bound through the descriptor table registered in
 * the static initializer. The delay argument reaches managed code unchanged.
 */
package mono.io.gallero.sdk.camera.autosnapping;

public class IAutoSnappingController_AutoSnappingStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.camera.autosnapping.IAutoSnappingController.AutoSnappingStateListener
{
	public static final String __md_methods;
	static {
		// Three entries, one per callback. Signature ()V takes nothing, and (J)V takes one long,
		// matching onAutoSnappingIn's delay parameter. A change to a Java signature needs the
		// matching descriptor line changed too.
		__md_methods = 
			"n_onAutoSnappingCanceled:()V:GetOnAutoSnappingCanceledHandler:IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingController/IAutoSnappingStateListenerInvoker, DocumentSDK.NET.Droid\n" +
			"n_onAutoSnappingFinished:()V:GetOnAutoSnappingFinishedHandler:IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingController/IAutoSnappingStateListenerInvoker, DocumentSDK.NET.Droid\n" +
			"n_onAutoSnappingIn:(J)V:GetOnAutoSnappingIn_JHandler:IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingController/IAutoSnappingStateListenerInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingController+IAutoSnappingStateListenerImplementor, DocumentSDK.NET.Droid", IAutoSnappingController_AutoSnappingStateListenerImplementor.class, __md_methods);
	}


	public IAutoSnappingController_AutoSnappingStateListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class is activated with this managed type name;
		// subclasses skip it.
		if (getClass () == IAutoSnappingController_AutoSnappingStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Camera.Autosnapping.IAutoSnappingController+IAutoSnappingStateListenerImplementor, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onAutoSnappingCanceled ()
	{
		n_onAutoSnappingCanceled ();
	}

	private native void n_onAutoSnappingCanceled ();


	public void onAutoSnappingFinished ()
	{
		n_onAutoSnappingFinished ();
	}

	private native void n_onAutoSnappingFinished ();


	/**
	 * The delay is forwarded as given, with no unit conversion or range check on this side.
	 */
	public void onAutoSnappingIn (long delay)
	{
		n_onAutoSnappingIn (delay);
	}

	private native void n_onAutoSnappingIn (long delay);

	/**
	 * Keeps objects added by monodroidAddReference reachable from this peer until they are
	 * cleared. The list is allocated on the first add.
	 */
	private java.util.ArrayList refList;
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
