/*
 * View holder whose behavior is supplied by a managed .NET peer. Registration at class load binds
 * no methods. The constructor forwards the View to the base class and then to the managed
 * constructor.
 */
package ellazo;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

public class SwitchSectionItemItem
	extends BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.SwitchSectionItemItem, Bratero.WhiteLabel.Android.Common", SwitchSectionItemItem.class, __md_methods);
	}


	public SwitchSectionItemItem (android.view.View p0)
	{
		super (p0);
		// Subclasses fail this check and activate their own peer instead, so the peer is built
		// once.
		if (getClass () == SwitchSectionItemItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.ViewHolders.SwitchSectionItemItem, Bratero.WhiteLabel.Android.Common", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
