/*
 * Java peer class for a managed list item view holder, registered with the Mono runtime and
 * activated from its one-argument constructor. Its reference list keeps added objects reachable as
 * long as this holder is.
 */
package bridetia;

public class ColoredHtmlItemView
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.ColoredHtmlItemView, Bratero.WhiteLabel.Android.Base", ColoredHtmlItemView.class, __md_methods);
	}


	public ColoredHtmlItemView (android.view.View view)
	{
		super (view);
		if (getClass () == ColoredHtmlItemView.class) {
			// The type string names the parameter type of the managed constructor, which matches
			// the single entry in the argument array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.ColoredHtmlItemView, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
