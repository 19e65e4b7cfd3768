/*
 * Supplies the barcode polygon view's item factory. Each createView call is answered by managed
 * code through a native method, and the view it returns is passed back unchanged. The static block
 * binds that method before use. Of the two constructors, the one taking a View forwards it to the
 * matching managed constructor, so the managed peer can hold a view from creation. A reference
 * list pins Java objects linked to this instance.
 */
package galnozo;

public class BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewFactoryCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeItemViewFactory
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_createView:()Landroid/view/View;:GetCreateViewHandler:IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsStaticView/IBarcodeItemViewFactoryInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+SetBarcodeItemViewFactoryCallback, DocumentSDK.NET.Droid", BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewFactoryCallback.class, __md_methods);
	}


	public BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewFactoryCallback ()
	{
		super ();
		if (getClass () == BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewFactoryCallback.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+SetBarcodeItemViewFactoryCallback, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	public BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewFactoryCallback (android.view.View view)
	{
		super ();
		// The type-name string tells the runtime which managed constructor overload to call, and
		// the single-element array carries the view as its argument.
		if (getClass () == BarcodeScanAndCountScannerViewExtensions_SetBarcodeItemViewFactoryCallback.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodeScanAndCountScannerViewExtensions+SetBarcodeItemViewFactoryCallback, DocumentSDK.NET.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	/**
	 * No check is made on the returned view before it goes back to the caller.
	 */
	public android.view.View createView ()
	{
		return n_createView ();
	}

	private native android.view.View n_createView ();


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing leaves the list allocated, so later additions reuse it.
		if (refList != null)
			refList.clear ();
	}
}
