/*
 * Java side of a managed view holder. The class registers once at load, and the constructor builds
 * the base holder before it activates the managed peer. References from the runtime stay reachable
 * through refList.
 */
package bridetia;

public class BaseRelationItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.BaseRelationItem, Bratero.WhiteLabel.Android.Base", BaseRelationItem.class, __md_methods);
	}


	public BaseRelationItem (android.view.View view)
	{
		// Java requires this call first, so the managed peer is activated only after the base
		// holder is built.
		super (view);
		if (getClass () == BaseRelationItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.BaseRelationItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
