/*
 * Icon list item subclass backed by a managed .NET peer. Registration binds no methods. The View
 * constructor activates the peer only when this exact class is built, handing it the same View.
 */
package ellazo;

import bridetia.BaseIconListItem_1;

public class InvoiceItem
	extends BaseIconListItem_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.InvoiceItem, Bratero.WhiteLabel.Android.Common", InvoiceItem.class, __md_methods);
	}


	public InvoiceItem (android.view.View p0)
	{
		// The base class is constructed before the managed peer exists.
		super (p0);
		if (getClass () == InvoiceItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.InvoiceItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
