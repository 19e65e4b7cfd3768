/*
 * Java peer that lets .NET code act as the polygons view's barcode appearance delegate, for both
 * polygon and text-view styling. Loading the class registers both native methods with the Mono
 * runtime, and construction activates the managed counterpart. After that, each getPolygonStyle or
 * getTextViewStyle call forwards its arguments into managed code and returns that result. The
 * reference list holds Java objects for the managed side until it is cleared.
 */
package io.gallero.sdk.barcode.ui;

import io.gallero.sdk.barcode.BarcodeItem;

import mono.android.IGCUserPeer;

public class BarcodePolygonsView_BarcodeAppearanceDelegateImpl
	implements
		IGCUserPeer,
		BarcodePolygonsView.BarcodeAppearanceDelegate
{
	public static final String __md_methods;
	static {
		// One line per native method, each pairing a name and JNI signature with its managed
		// handler and invoker type; adding a native method without a matching line here leaves it
		// unbound.
		__md_methods = 
			"n_getPolygonStyle:(Lio/gallero/sdk/barcode/ui/BarcodePolygonsView$BarcodePolygonStyle;Lio/gallero/sdk/barcode/BarcodeItem;)Lio/gallero/sdk/barcode/ui/BarcodePolygonsView$BarcodePolygonStyle;:GetGetPolygonStyle_Lio_gallero_sdk_barcode_ui_BarcodePolygonsView_BarcodePolygonStyle_Lio_gallero_sdk_barcode_BarcodeItem_Handler:IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView/IBarcodeAppearanceDelegateInvoker, DocumentSDK.NET.Droid\n" +
			"n_getTextViewStyle:(Lio/gallero/sdk/barcode/ui/BarcodePolygonsView$BarcodeTextViewStyle;Lio/gallero/sdk/barcode/BarcodeItem;)Lio/gallero/sdk/barcode/ui/BarcodePolygonsView$BarcodeTextViewStyle;:GetGetTextViewStyle_Lio_gallero_sdk_barcode_ui_BarcodePolygonsView_BarcodeTextViewStyle_Lio_gallero_sdk_barcode_BarcodeItem_Handler:IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView/IBarcodeAppearanceDelegateInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView+BarcodeAppearanceDelegateImpl, DocumentSDK.NET.Droid", BarcodePolygonsView_BarcodeAppearanceDelegateImpl.class, __md_methods);
	}


	public BarcodePolygonsView_BarcodeAppearanceDelegateImpl ()
	{
		super ();
		// The exact-class check means a subclass instance does not trigger this activation.
		if (getClass () == BarcodePolygonsView_BarcodeAppearanceDelegateImpl.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView+BarcodeAppearanceDelegateImpl, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	public BarcodePolygonsView.BarcodePolygonStyle getPolygonStyle (BarcodePolygonsView.BarcodePolygonStyle p0, BarcodeItem p1)
	{
		// The managed implementation picks the polygon style for this barcode item; its result is
		// returned as is.
		return n_getPolygonStyle (p0, p1);
	}

	private native BarcodePolygonsView.BarcodePolygonStyle n_getPolygonStyle (BarcodePolygonsView.BarcodePolygonStyle p0, BarcodeItem p1);


	public BarcodePolygonsView.BarcodeTextViewStyle getTextViewStyle (BarcodePolygonsView.BarcodeTextViewStyle p0, BarcodeItem p1)
	{
		// Works like getPolygonStyle, but for the text view's style, through its own registered
		// handler.
		return n_getTextViewStyle (p0, p1);
	}

	private native BarcodePolygonsView.BarcodeTextViewStyle n_getTextViewStyle (BarcodePolygonsView.BarcodeTextViewStyle p0, BarcodeItem p1);

	/**
	 * Referenced objects stay reachable from Java while listed here; the list is allocated lazily
	 * on the first add, and clearing empties it without discarding it.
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
