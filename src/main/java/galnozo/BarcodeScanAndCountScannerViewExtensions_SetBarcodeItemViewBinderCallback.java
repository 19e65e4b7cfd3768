/*
 * Supplies the barcode polygon view's item binder by forwarding each bindView call to a managed
 * implementation through one native method. The static block registers that method against the
 * binder interface invoker. The parameterless constructor starts the managed peer when this exact
 * class is instantiated. The reference list keeps Java objects alive for as long as the managed
 * side needs them.
 */
package galnozo;

public class BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewBinderCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeItemViewBinder
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_bindView:(Landroid/view/View;Lio/gallero/sdk/barcode/BarcodeItem;Z)V:GetBindView_Landroid_view_View_Lio_gallero_sdk_barcode_BarcodeItem_ZHandler:IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsStaticView/IBarcodeItemViewBinderInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+SetBarcodeItemViewBinderCallback, DocumentSDK.NET.Droid", BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewBinderCallback.class, __md_methods);
	}


	public BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewBinderCallback ()
	{
		super ();
		// Skipped for subclasses, which activate their own managed type.
		if (getClass () == BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewBinderCallback.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+SetBarcodeItemViewBinderCallback, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The view, item and flag reach managed code unchanged, and any binding work happens there.
	 */
	public void bindView (android.view.View view, io.gallero.sdk.barcode.BarcodeItem item, boolean flag)
	{
		n_bindView (view, item, flag);
	}

	private native void n_bindView (android.view.View view, io.gallero.sdk.barcode.BarcodeItem item, boolean flag);


	/**
	 * Null until monodroidAddReference first runs.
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
