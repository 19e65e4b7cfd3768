/*
 * A fragment layer over BaseFragment_1 bound to a managed generic type. Either constructor runs
 * the Fragment chain and then activates the peer only when this is the exact class. The reference
 * list pins Java objects until the runtime clears it.
 */
package crc64bad2226a488329be;


public class BaseListFragment_1
	extends crc64fac3492c1f389f1d.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// With an empty method table, all fragment lifecycle calls stay with BaseFragment_1 and
		// Fragment.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.Base.BaseListFragment`1, Bratero.WhiteLabel.Android.PatientTransport", BaseListFragment_1.class, __md_methods);
	}


	public BaseListFragment_1 ()
	{
		super ();
		if (getClass () == BaseListFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.Base.BaseListFragment`1, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseListFragment_1 (int contentLayoutId)
	{
		// The layout id passes through BaseFragment_1 to Fragment(int) before any activation
		// check.
		super (contentLayoutId);
		if (getClass () == BaseListFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.Base.BaseListFragment`1, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	/**
	 * This list is lazily created and unsynchronised, and it is kept per fragment instance.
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
