/*
 * Connects an activity built on lansaza.AppActivity_1 to its managed peer without forwarding any
 * callbacks. Its no-argument and layout-id constructors each activate the peer with matching
 * types. refList holds references on behalf of managed code.
 */
package lanteza;

public class ListActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.File.ListActivity, Bratero.WhiteLabel.Android.Base", ListActivity.class, __md_methods);
	}


	public ListActivity ()
	{
		super ();
		// The peer is activated only for an exact ListActivity, never for a subclass passing
		// through.
		if (getClass () == ListActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ListActivity, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public ListActivity (int layoutId)
	{
		super (layoutId);
		// The layout id reaches the superclass and the managed constructor alike, described as
		// System.Int32.
		if (getClass () == ListActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ListActivity, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The backing list is created only when the first reference arrives.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// The list is emptied so its objects can be collected, but the list itself is kept.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
