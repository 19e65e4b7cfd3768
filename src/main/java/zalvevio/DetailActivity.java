/*
 * Registers a detail screen activity that overrides no methods. Either constructor activates its
 * managed peer, so all screen behaviour comes from the base activity and the managed type.
 */
package zalvevio;

public class DetailActivity
	extends lansaza.AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.CareCosts.Screens.DetailActivity, Bratero.WhiteLabel.Android.CareCosts", DetailActivity.class, __md_methods);
	}


	public DetailActivity ()
	{
		super ();
		if (getClass () == DetailActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.CareCosts.Screens.DetailActivity, Bratero.WhiteLabel.Android.CareCosts", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Passes the layout id to the base constructor first. The activation signature then names it
	 * as Int32, so the managed constructor that takes an int is chosen.
	 */
	public DetailActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DetailActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.CareCosts.Screens.DetailActivity, Bratero.WhiteLabel.Android.CareCosts", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
