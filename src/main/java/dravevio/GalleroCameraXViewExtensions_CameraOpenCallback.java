/*
 * Connects a Java camera-open callback to a managed .NET peer. The static block registers the
 * class and its one native method with the Mono runtime. The constructor activates the managed
 * peer, and onCameraOpened hands each call to that peer. A lazily created list keeps Java objects
 * reachable until it is cleared.
 */
package dravevio;

public class GalleroCameraXViewExtensions_CameraOpenCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.camera.CameraOpenCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCameraOpened:()V:GetOnCameraOpenedHandler:IO.Gallero.Sdk.Camera.ICameraOpenCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"";
		// Registration must happen before any native method is called, so it sits in the static
		// initializer, which runs once when the class loads.
		mono.android.Runtime.register ("IO.Gallero.Sdk.UI.Camera.GalleroCameraXViewExtensions+CameraOpenCallback, DocumentSDK.NET.Droid", GalleroCameraXViewExtensions_CameraOpenCallback.class, __md_methods);
	}


	public GalleroCameraXViewExtensions_CameraOpenCallback ()
	{
		super ();
		if (getClass () == GalleroCameraXViewExtensions_CameraOpenCallback.class) {
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.UI.Camera.GalleroCameraXViewExtensions+CameraOpenCallback, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onCameraOpened ()
	{
		n_onCameraOpened ();
	}

	private native void n_onCameraOpened ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
