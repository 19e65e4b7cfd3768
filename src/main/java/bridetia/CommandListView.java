/*
 * Connects a Java view holder to a managed type. The class registers when it loads, each
 * construction wraps an item view, and the runtime can add and clear references held in a private
 * list.
 */
package bridetia;

public class CommandListView
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CommandListView, Bratero.WhiteLabel.Android.Base", CommandListView.class, __md_methods);
	}


	public CommandListView (android.view.View view)
	{
		super (view);
		if (getClass () == CommandListView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CommandListView, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each call appends, so adding the same object twice stores it twice until the next clear.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
