/*
 * Extends a scanner result handler so that each detected frame, together with any license error,
 * is decided in managed code. The static block binds n_handleResult, and the constructor activates
 * the managed peer. handleResult returns the boolean that the native method yields, unchanged.
 */
package bratavex;

public class DocumentScannerResultImplementation
	extends io.gallero.sdk.document.DocumentScannerResultHandlerWrapper
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		// The signature ends in Z, so the native handler returns a boolean; the $ marks
		// DetectedFrame as a nested type of DocumentScannerFrameHandler.
		__md_methods = 
			"n_handleResult:(Lio/gallero/sdk/document/DocumentScannerFrameHandler$DetectedFrame;Lio/gallero/sdk/SdkLicenseError;)Z:GetHandleResult_Lio_gallero_sdk_document_DocumentScannerFrameHandler_DetectedFrame_Lio_gallero_sdk_SdkLicenseError_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.DocumentScannerResultImplementation, Bratero.WhiteLabel.Android.Declarations", DocumentScannerResultImplementation.class, __md_methods);
	}


	public DocumentScannerResultImplementation ()
	{
		super ();
		if (getClass () == DocumentScannerResultImplementation.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.DocumentScannerResultImplementation, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	private native boolean n_handleResult (io.gallero.sdk.document.DocumentScannerFrameHandler.DetectedFrame frame, io.gallero.sdk.SdkLicenseError licenseError);

	@Override
	public boolean handleResult (io.gallero.sdk.document.DocumentScannerFrameHandler.DetectedFrame frame, io.gallero.sdk.SdkLicenseError licenseError)
	{
		return n_handleResult (frame, licenseError);
	}

	/**
	 * Objects added here stay strongly reachable from this instance until monodroidClearReferences
	 * empties the list.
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
