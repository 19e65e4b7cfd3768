/*
 * Bridges a barcode scanner result handler into managed .NET code. The Java side inherits the
 * handler wrapper, and each handleResult call is forwarded through a native method to the managed
 * peer type named in the registration. The static block registers the native method table before
 * any instance exists. The constructor activates the managed peer, and the reference list keeps
 * Java objects strongly reachable while the managed side holds them.
 */
package galnozo;

public class BarcodeScanAndCountScannerViewExtensions_BarcodeResultHandler
	extends io.gallero.sdk.barcode.BarcodeScannerResultHandlerWrapper
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature and the managed handler
		// getter used to resolve it.
		__md_methods = 
			"n_handleResult:(Lio/gallero/sdk/barcode/BarcodeScannerResult;Lio/gallero/sdk/SdkLicenseError;)Z:GetHandleResult_Lio_gallero_sdk_barcode_BarcodeScannerResult_Lio_gallero_sdk_SdkLicenseError_Handler\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+BarcodeResultHandler, DocumentSDK.NET.Droid", BarcodeScanAndCountScannerViewExtensions_BarcodeResultHandler.class, __md_methods);
	}


	public BarcodeScanAndCountScannerViewExtensions_BarcodeResultHandler ()
	{
		super ();
		// Subclasses skip this branch, so only the most derived wrapper activates its own managed
		// type; the empty argument array matches the parameterless managed constructor.
		if (getClass () == BarcodeScanAndCountScannerViewExtensions_BarcodeResultHandler.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+BarcodeResultHandler, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The boolean comes straight from managed code; the result and license error are passed on
	 * unchanged, with no Java-side logic.
	 */
	public boolean handleResult (io.gallero.sdk.barcode.BarcodeScannerResult result, io.gallero.sdk.SdkLicenseError licenseError)
	{
		return n_handleResult (result, licenseError);
	}

	private native boolean n_handleResult (io.gallero.sdk.barcode.BarcodeScannerResult result, io.gallero.sdk.SdkLicenseError licenseError);


	/**
	 * Created lazily on the first added reference, so instances that never receive one carry no
	 * list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clears the held references but keeps the list for reuse, and does nothing if no reference
	 * was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
