/*
 * Registers a Java view-holder class with the Mono runtime and activates its managed peer from the
 * view constructor. A private list keeps objects handed over by the runtime reachable.
 */
package bridetia;

public class FilterCommandItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.FilterCommandItem, Bratero.WhiteLabel.Android.Base", FilterCommandItem.class, __md_methods);
	}


	public FilterCommandItem (android.view.View view)
	{
		super (view);
		if (getClass () == FilterCommandItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.FilterCommandItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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

	/**
	 * Clearing drops every held object at once but keeps the list, so later adds reuse it.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
