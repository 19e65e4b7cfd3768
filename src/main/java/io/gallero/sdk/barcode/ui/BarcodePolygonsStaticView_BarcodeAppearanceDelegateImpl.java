/*
 * Java peer that lets .NET code act as the static polygons view's barcode appearance delegate. The
 * static block registers the native method with the Mono runtime. The constructor creates the
 * managed counterpart, and each getPolygonStyle call crosses into managed code.
 */
package io.gallero.sdk.barcode.ui;

import io.gallero.sdk.barcode.BarcodeItem;

import mono.android.IGCUserPeer;

public class BarcodePolygonsStaticView_BarcodeAppearanceDelegateImpl
	implements
		IGCUserPeer,
		BarcodePolygonsStaticView.BarcodeAppearanceDelegate
{
	public static final String __md_methods;
	static {
		// Each line gives a native method name and JNI signature, then the managed handler and
		// invoker type that Runtime.register binds it to.
		__md_methods = 
			"n_getPolygonStyle:(Lio/gallero/sdk/barcode/ui/BarcodePolygonsStaticView$BarcodePolygonStyle;Lio/gallero/sdk/barcode/BarcodeItem;)Lio/gallero/sdk/barcode/ui/BarcodePolygonsStaticView$BarcodePolygonStyle;:GetGetPolygonStyle_Lio_gallero_sdk_barcode_ui_BarcodePolygonsStaticView_BarcodePolygonStyle_Lio_gallero_sdk_barcode_BarcodeItem_Handler:IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsStaticView/IBarcodeAppearanceDelegateInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsStaticView+BarcodeAppearanceDelegateImpl, DocumentSDK.NET.Droid", BarcodePolygonsStaticView_BarcodeAppearanceDelegateImpl.class, __md_methods);
	}


	public BarcodePolygonsStaticView_BarcodeAppearanceDelegateImpl ()
	{
		super ();
		// Only an instance of exactly this class activates its managed peer here; a subclass skips
		// this call.
		if (getClass () == BarcodePolygonsStaticView_BarcodeAppearanceDelegateImpl.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsStaticView+BarcodeAppearanceDelegateImpl, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	public BarcodePolygonsStaticView.BarcodePolygonStyle getPolygonStyle (BarcodePolygonsStaticView.BarcodePolygonStyle p0, BarcodeItem p1)
	{
		// Both arguments pass to managed code, and the style it returns is handed back unchanged.
		return n_getPolygonStyle (p0, p1);
	}

	private native BarcodePolygonsStaticView.BarcodePolygonStyle n_getPolygonStyle (BarcodePolygonsStaticView.BarcodePolygonStyle p0, BarcodeItem p1);

	/**
	 * Keeps objects added by managed code strongly reachable from Java until cleared; the list is
	 * created on the first add, and clearing keeps the empty list for reuse.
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
