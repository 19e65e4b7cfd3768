/*
 * Java view holder tied to a managed class. Loading the class registers it, and constructing it
 * wraps a view and activates the managed peer for exact instances. The runtime holds objects
 * through its add and clear methods.
 */
package bridetia;

public class HtmlNoticeHelperView
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HtmlNoticeHelperView, Bratero.WhiteLabel.Android.Base", HtmlNoticeHelperView.class, __md_methods);
	}


	public HtmlNoticeHelperView (android.view.View view)
	{
		super (view);
		if (getClass () == HtmlNoticeHelperView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HtmlNoticeHelperView, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList permits null and duplicates, so every call grows the list by one entry.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
