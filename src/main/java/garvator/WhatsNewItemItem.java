/*
 * Java peer for a managed list-item view holder, registered with the Mono runtime on class load
 * and activated with its view on construction.
 */
package garvator;

public class WhatsNewItemItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// An empty method list means no Java method of this class is forwarded to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.UI.ViewHolders.ListItems.WhatsNewItemItem, Bratero.WhiteLabel.Android.OnBoarding", WhatsNewItemItem.class, __md_methods);
	}


	public WhatsNewItemItem (android.view.View view)
	{
		super (view);
		// A subclass instance fails this check, so it is not activated as this type.
		if (getClass () == WhatsNewItemItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.UI.ViewHolders.ListItems.WhatsNewItemItem, Bratero.WhiteLabel.Android.OnBoarding", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
