/*
 * A dialog layer over BaseDialogFragment_1 bound to its own managed generic type. The parent's
 * check skips activation because getClass() names this class, so the peer is created here after
 * the DialogFragment constructor runs. refList pins Java references on request.
 */
package dialogs;


public class BaseDialog_1
	extends crc64285de692c1d99f95.BaseDialogFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// It binds to a different managed type than its parent, each with its own registration.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.BaseDialog`1, Bratero.WhiteLabel.Android.Base", BaseDialog_1.class, __md_methods);
	}


	public BaseDialog_1 ()
	{
		super ();
		if (getClass () == BaseDialog_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.BaseDialog`1, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseDialog_1 (int contentLayoutId)
	{
		// The layout id passes through BaseDialogFragment_1 to DialogFragment(int).
		super (contentLayoutId);
		if (getClass () == BaseDialog_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.BaseDialog`1, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	/**
	 * The list is created on first use, so a dialog that pins nothing never allocates it.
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
