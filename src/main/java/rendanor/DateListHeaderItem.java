/*
 * Pairs a managed view holder with its Java object: registered when the class loads, activated
 * after super(p0), and holding runtime-supplied references in refList.
 */
package rendanor;

public class DateListHeaderItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.DateListHeaderItem, Bratero.WhiteLabel.Android.Base", DateListHeaderItem.class, __md_methods);
	}

	public DateListHeaderItem (android.view.View p0)
	{
		super (p0);
		// The exact-class test leaves activation of subclasses to their own constructors.
		if (getClass () == DateListHeaderItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.DateListHeaderItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList stays null until something is added, and clearing it never sets it back to null.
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
