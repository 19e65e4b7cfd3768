/*
 * Registers a list activity with its managed type and creates that managed peer whenever an
 * instance is built. It overrides nothing, so all behavior comes from the superclass and the
 * managed side.
 */
package sytetix;

public class NotificationActivity
	extends lansaza.AppListActivity_1
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.NotificationActivity, Bratero.WhiteLabel.Android.Common", NotificationActivity.class, __md_methods);
	}


	public NotificationActivity ()
	{
		super ();
		if (getClass () == NotificationActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.NotificationActivity, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public NotificationActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// For a subclass instance getClass differs, so this activation is skipped and the layout
		// id reaches only the superclass constructor.
		if (getClass () == NotificationActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.NotificationActivity, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// A null list means nothing was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
