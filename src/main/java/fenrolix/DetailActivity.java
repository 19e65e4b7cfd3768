/*
 * Ties a Java activity to its managed counterpart in the Mono runtime: loading the class registers
 * it, and each constructor creates the matching managed peer. The runtime's garbage-collection
 * bridge uses the two reference methods to hold and release Java objects.
 */
package fenrolix;

import lansaza.AppListActivity_1;

public class DetailActivity
	extends AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.DetailActivity, Bratero.WhiteLabel.Android.Insurance", DetailActivity.class, __md_methods);
	}


	public DetailActivity ()
	{
		super ();
		// Activation runs only for this exact class; a subclass activates its own peer from its
		// constructor, so the check stops a second activation.
		if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.DetailActivity, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public DetailActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DetailActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.DetailActivity, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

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
