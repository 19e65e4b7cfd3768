/**
 * Java peer for a managed dialog type on dialogs.BaseDialog_1, registered with the Mono runtime at
 * class load with no overridden methods. The getClass check in both constructors means an instance
 * of a subclass skips CallDialog's activation call and relies on its own. refList holds objects
 * handed to monodroidAddReference, and clearing empties the list but keeps it allocated.
 */
public class CallDialog
	extends dialogs.BaseDialog_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.CallDialog, Bratero.WhiteLabel.Android.Base", CallDialog.class, __md_methods);
	}


	public CallDialog ()
	{
		super ();
		if (getClass () == CallDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.CallDialog, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public CallDialog (int p0)
	{
		super (p0);
		if (getClass () == CallDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.CallDialog, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
