/*
 * View holder whose logic is in a managed .NET peer. The static block registers it with no bound
 * methods. The constructor activates the peer with the given View once the Java base object is
 * ready.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class InvoiceLineItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.InvoiceLineItem, Bratero.WhiteLabel.Android.Common", InvoiceLineItem.class, __md_methods);
	}


	public InvoiceLineItem (android.view.View p0)
	{
		super (p0);
		if (getClass () == InvoiceLineItem.class) {
			// The type string "Android.Views.View, Mono.Android" picks the managed constructor
			// overload that matches p0.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.InvoiceLineItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}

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
