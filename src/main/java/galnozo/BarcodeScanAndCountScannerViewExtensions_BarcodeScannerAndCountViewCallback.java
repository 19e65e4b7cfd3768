/*
 * Implements the scan-and-count view callback interface by routing each of its four events to
 * managed code through native methods: camera open, license error, scan start and scan finish. The
 * static block binds those native methods to handlers on the managed interface invoker before use.
 * The constructor creates the managed peer, and the reference list pins Java objects that the
 * managed side associates with this instance.
 */
package galnozo;

public class BarcodeScanAndCountScannerViewExtensions_BarcodeScannerAndCountViewCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.barcode.ui.IBarcodeScanCountViewCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one entry per callback method, and each points at a handler getter on the
		// interface invoker type rather than on this class.
		__md_methods = 
			"n_onCameraOpen:()V:GetOnCameraOpenHandler:IO.Gallero.Sdk.Barcode.UI.IBarcodeScanCountViewCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"n_onLicenseError:()V:GetOnLicenseErrorHandler:IO.Gallero.Sdk.Barcode.UI.IBarcodeScanCountViewCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"n_onScanAndCountFinished:(Ljava/util/List;)V:GetOnScanAndCountFinished_Ljava_util_List_Handler:IO.Gallero.Sdk.Barcode.UI.IBarcodeScanCountViewCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"n_onScanAndCountStarted:()V:GetOnScanAndCountStartedHandler:IO.Gallero.Sdk.Barcode.UI.IBarcodeScanCountViewCallbackInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+BarcodeScannerAndCountViewCallback, DocumentSDK.NET.Droid", BarcodeScanAndCountScannerViewExtensions_BarcodeScannerAndCountViewCallback.class, __md_methods);
	}


	public BarcodeScanAndCountScannerViewExtensions_BarcodeScannerAndCountViewCallback ()
	{
		super ();
		// The class check stops a Java subclass from activating this managed type, because a
		// subclass activates its own.
		if (getClass () == BarcodeScanAndCountScannerViewExtensions_BarcodeScannerAndCountViewCallback.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+BarcodeScannerAndCountViewCallback, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * No state is touched on the Java side; the event goes straight to the managed handler.
	 */
	public void onCameraOpen ()
	{
		n_onCameraOpen ();
	}

	private native void n_onCameraOpen ();


	public void onLicenseError ()
	{
		n_onLicenseError ();
	}

	private native void n_onLicenseError ();


	/**
	 * The results list is handed over as is, and its element type is not checked here.
	 */
	public void onScanAndCountFinished (java.util.List results)
	{
		n_onScanAndCountFinished (results);
	}

	private native void n_onScanAndCountFinished (java.util.List results);


	public void onScanAndCountStarted ()
	{
		n_onScanAndCountStarted ();
	}

	private native void n_onScanAndCountStarted ();


	/**
	 * Holds strong references, so objects added by the runtime stay alive as long as this wrapper
	 * does.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list without discarding it, and is a no-op before the first reference is added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
