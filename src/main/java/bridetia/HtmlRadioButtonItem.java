/*
 * Java peer for a managed view holder that registers itself on class load and wraps the given view
 * through the base holder. It keeps references supplied by the runtime in a list that is created
 * on first use.
 */
package bridetia;

public class HtmlRadioButtonItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HtmlRadioButtonItem, Bratero.WhiteLabel.Android.Base", HtmlRadioButtonItem.class, __md_methods);
	}


	public HtmlRadioButtonItem (android.view.View view)
	{
		super (view);
		// This exact-class check makes a subclass instance skip activation in this constructor.
		if (getClass () == HtmlRadioButtonItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.HtmlRadioButtonItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
