/*
 * A fragment three levels deep, over BaseTabFragment_1 and BaseFragment_1, bound to its own
 * managed generic type. Both parents skip activation because getClass() names this class, so the
 * peer is created here once. refList pins runtime-requested references.
 */
package crc64f8bc30ff198254b9;


public class OwnRiskYearFragment_1
	extends crc643d1432e6b11bb800.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty method table leaves every Java method inherited.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskYearFragment`1, Bratero.WhiteLabel.Android.Insurance", OwnRiskYearFragment_1.class, __md_methods);
	}


	public OwnRiskYearFragment_1 ()
	{
		super ();
		// A further subclass would fail this check in turn and would activate its own type
		// instead.
		if (getClass () == OwnRiskYearFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskYearFragment`1, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
		}
	}


	public OwnRiskYearFragment_1 (int contentLayoutId)
	{
		// The layout id reaches Fragment(int) through both parents before activation.
		super (contentLayoutId);
		if (getClass () == OwnRiskYearFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskYearFragment`1, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
