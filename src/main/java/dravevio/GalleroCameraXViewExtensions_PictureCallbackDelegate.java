/*
 * Passes picture-capture results from the camera library to a managed peer. The static block
 * registers the class with its native method, and the constructor activates the peer.
 * onPictureTaken then forwards the image bytes and capture details unchanged.
 */
package dravevio;

public class GalleroCameraXViewExtensions_PictureCallbackDelegate
	extends io.gallero.sdk.camera.PictureCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPictureTaken:([BLio/gallero/sdk/camera/CaptureInfo;)V:GetOnPictureTaken_arrayBLio_gallero_sdk_camera_CaptureInfo_Handler\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.UI.Camera.GalleroCameraXViewExtensions+PictureCallbackDelegate, DocumentSDK.NET.Droid", GalleroCameraXViewExtensions_PictureCallbackDelegate.class, __md_methods);
	}


	public GalleroCameraXViewExtensions_PictureCallbackDelegate ()
	{
		super ();
		// Only an instance of exactly this class triggers activation here; subclass instances skip
		// it.
		if (getClass () == GalleroCameraXViewExtensions_PictureCallbackDelegate.class) {
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.UI.Camera.GalleroCameraXViewExtensions+PictureCallbackDelegate, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onPictureTaken (byte[] image, io.gallero.sdk.camera.CaptureInfo captureInfo)
	{
		// Both arguments go through as given, null or not, and the byte array is not copied here.
		n_onPictureTaken (image, captureInfo);
	}

	private native void n_onPictureTaken (byte[] image, io.gallero.sdk.camera.CaptureInfo captureInfo);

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
