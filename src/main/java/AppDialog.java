/**
 * Java peer for a managed dialog type. Its Java base class is a generated peer named BaseDialog_1.
 */
public class AppDialog
	extends dialogs.BaseDialog_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		// An empty method list means no Java overrides are routed to managed code for this type.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.AppDialog, Bratero.WhiteLabel.Android.Base", AppDialog.class, __md_methods);
	}


	public AppDialog ()
	{
		super ();
		// Activate only when this exact class is built. A subclass runs its own activation, so
		// checking here avoids creating a second managed instance.
		if (getClass () == AppDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.AppDialog, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The int is passed unchanged to the base and then to the managed constructor whose signature
	 * is given as System.Int32.
	 */
	public AppDialog (int p0)
	{
		super (p0);
		if (getClass () == AppDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.AppDialog, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
