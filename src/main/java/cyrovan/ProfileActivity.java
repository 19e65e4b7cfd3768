/*
 * Pairs a list-based activity with its managed type and adds no overrides of its own. Loading the
 * class registers an empty native method list, and each constructor calls the superclass and then
 * activates the managed peer.
 */
package cyrovan;

public class ProfileActivity
	extends lansaza.AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.Profile.ProfileActivity, Bratero.WhiteLabel.Android.Base", ProfileActivity.class, __md_methods);
	}


	public ProfileActivity ()
	{
		super ();
		if (getClass () == ProfileActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.Profile.ProfileActivity, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}

	public ProfileActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ProfileActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.Profile.ProfileActivity, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * The list is created on the first added reference. Clearing empties the list but keeps it,
	 * and clearing before any add does nothing.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
