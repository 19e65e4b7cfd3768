/*
 * Links a list activity to its managed type in a separate assembly and binds no native methods.
 * The constructors hand their arguments to the superclass and then activate the managed peer,
 * passing the layout id along when one is given.
 */
package lornenex;

public class SelectEnvironmentActivity
	extends lansaza.AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Debug.Screens.SelectEnvironmentActivity, Bratero.WhiteLabel.Android.Debug", SelectEnvironmentActivity.class, __md_methods);
	}


	public SelectEnvironmentActivity ()
	{
		super ();
		if (getClass () == SelectEnvironmentActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Debug.Screens.SelectEnvironmentActivity, Bratero.WhiteLabel.Android.Debug", "", this, new java.lang.Object[] {  });
	}

	public SelectEnvironmentActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The type string names System.Int32 so the managed side resolves the constructor that
		// takes the layout id, which is passed as the only element of the argument array.
		if (getClass () == SelectEnvironmentActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Debug.Screens.SelectEnvironmentActivity, Bratero.WhiteLabel.Android.Debug", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
