/*
 * Lets managed code receive taps on barcode polygons. The registered descriptor table binds the
 * single onClick callback to a native method, which hands the tapped BarcodeItem to the managed
 * listener.
 */
package mono.io.gallero.sdk.barcode.ui;

public class BarcodePolygonsView_PolygonValueClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.gallero.sdk.barcode.ui.BarcodePolygonsView.PolygonValueClickListener
{
	public static final String __md_methods;
	static {
		// The table has one entry: native name, JNI signature taking a BarcodeItem and returning
		// void, handler getter, and managed invoker type with its assembly.
		__md_methods = 
			"n_onClick:(Lio/gallero/sdk/barcode/BarcodeItem;)V:GetOnClick_Lio_gallero_sdk_barcode_BarcodeItem_Handler:IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView/IPolygonValueClickListenerInvoker, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView+IPolygonValueClickListenerImplementor, DocumentSDK.NET.Droid", BarcodePolygonsView_PolygonValueClickListenerImplementor.class, __md_methods);
	}


	public BarcodePolygonsView_PolygonValueClickListenerImplementor ()
	{
		super ();
		// The exact-class check keeps subclasses from being activated under this type name.
		if (getClass () == BarcodePolygonsView_PolygonValueClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Gallero.Sdk.Barcode.UI.BarcodePolygonsView+IPolygonValueClickListenerImplementor, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onClick (io.gallero.sdk.barcode.BarcodeItem item)
	{
		n_onClick (item);
	}

	private native void n_onClick (io.gallero.sdk.barcode.BarcodeItem item);

	/**
	 * Holds references added by the runtime until monodroidClearReferences. The list is created
	 * lazily, so clearing before any add is safe to call.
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
