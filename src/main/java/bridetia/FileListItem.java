/*
 * Java peer for a managed view holder that only registers, constructs and keeps references. None
 * of its own methods is bound to managed code, and activation happens in its view constructor.
 */
package bridetia;

public class FileListItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.FileListItem, Bratero.WhiteLabel.Android.Base", FileListItem.class, __md_methods);
	}


	public FileListItem (android.view.View view)
	{
		super (view);
		// getClass() differs for subclasses, so a subclass instance skips activation in this
		// constructor.
		if (getClass () == FileListItem.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.FileListItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
