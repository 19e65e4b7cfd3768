/*
 * Wraps androidx DialogFragment for a managed type with one generic parameter, shown by the `1 in
 * its registered name. It offers the no-argument and layout-id constructors, and each activates
 * the peer only for this exact class. BaseDialog_1 extends it.
 */
package crc64285de692c1d99f95;


public class BaseDialogFragment_1
	extends androidx.fragment.app.DialogFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Dialogs.BaseDialogFragment`1, Freed.Android.Base.Mvx", BaseDialogFragment_1.class, __md_methods);
	}


	public BaseDialogFragment_1 ()
	{
		super ();
		if (getClass () == BaseDialogFragment_1.class) {
			// With no arguments, both the type-list string and the argument array are empty.
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Dialogs.BaseDialogFragment`1, Freed.Android.Base.Mvx", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseDialogFragment_1 (int contentLayoutId)
	{
		// The layout id goes to DialogFragment(int) first and then to the managed Int32
		// constructor.
		super (contentLayoutId);
		if (getClass () == BaseDialogFragment_1.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Dialogs.BaseDialogFragment`1, Freed.Android.Base.Mvx", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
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
