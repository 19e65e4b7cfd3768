/*
 * Binds an activity class to a managed type in the Mono runtime and forwards two camera callbacks
 * to it. When the class loads, the static block registers the native method list under the managed
 * type name. Each constructor then activates the managed peer, and onCameraOpen and onPictureTaken
 * pass their calls straight to the native methods bound by that registration. refList keeps Java
 * objects handed to this instance reachable until it is cleared.
 */
package bratavex;

public class CameraActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.document.ui.IDocumentScannerViewCallback,
		io.gallero.sdk.ui.ICameraViewCallback
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives a native method name, its JNI signature, a handler getter
		// and the managed interface type that owns that handler; the trailing empty string adds no
		// entry.
		__md_methods = 
			"n_onCameraOpen:()V:GetOnCameraOpenHandler:IO.Gallero.Sdk.UI.ICameraViewCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"n_onPictureTaken:([BLio/gallero/sdk/camera/CaptureInfo;)V:GetOnPictureTaken_arrayBLio_gallero_sdk_camera_CaptureInfo_Handler:IO.Gallero.Sdk.UI.ICameraViewCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.CameraActivity, Bratero.WhiteLabel.Android.Declarations", CameraActivity.class, __md_methods);
	}


	public CameraActivity ()
	{
		super ();
		// The comparison is exact, so this runs only for instances of this class and a subclass
		// instance skips it; the empty type-signature string selects the managed constructor with
		// no parameters.
		if (getClass () == CameraActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.CameraActivity, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}

	public CameraActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == CameraActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.CameraActivity, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private native void n_onCameraOpen ();

	@Override
	public void onCameraOpen ()
	{
		n_onCameraOpen ();
	}

	private native void n_onPictureTaken (byte[] image, io.gallero.sdk.camera.CaptureInfo captureInfo);

	@Override
	public void onPictureTaken (byte[] image, io.gallero.sdk.camera.CaptureInfo captureInfo)
	{
		n_onPictureTaken (image, captureInfo);
	}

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
