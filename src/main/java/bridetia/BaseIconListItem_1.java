/*
 * Java peer for a managed view holder. The class is registered with its managed type once, when it
 * loads. The constructor hands the item view to the base holder, and a private list holds objects
 * that the runtime adds.
 */
package bridetia;

public abstract class BaseIconListItem_1
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.BaseIconListItem`1, Bratero.WhiteLabel.Android.Base", BaseIconListItem_1.class, __md_methods);
	}


	public BaseIconListItem_1 (android.view.View view)
	{
		super (view);
		if (getClass () == BaseIconListItem_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.BaseIconListItem`1, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, and duplicates and nulls are stored as
		// given.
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
