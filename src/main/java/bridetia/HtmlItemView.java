/*
 * Java holder for a list item view backed by a managed type. Its static block registers that type,
 * and no Java method is bound to a native handler.
 */
package bridetia;

public class HtmlItemView
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HtmlItemView, Bratero.WhiteLabel.Android.Base", HtmlItemView.class, __md_methods);
	}


	public HtmlItemView (android.view.View view)
	{
		super (view);
		if (getClass () == HtmlItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HtmlItemView, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// A null refList is created here, so callers need not prepare it before adding.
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
