/*
 * Connects a Java list activity to the managed screen type named below, registering it with the
 * Mono runtime on class load and activating the managed peer on construction.
 */
package fenrolix;

import lansaza.AppListActivity_1;

public class SearchActivity
	extends AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.SearchActivity, Bratero.WhiteLabel.Android.Insurance", SearchActivity.class, __md_methods);
	}


	public SearchActivity ()
	{
		super ();
		if (getClass () == SearchActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.SearchActivity, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public SearchActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string tells the runtime which managed constructor to call, here one
		// taking a single 32-bit int that receives contentLayoutId.
		if (getClass () == SearchActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.SearchActivity, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Entries stay until monodroidClearReferences runs, and null is accepted as an element.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
