/*
 * A fragment layer over BaseFragment_1. In this document both InsuranceTabFragment_1 and
 * OwnRiskYearFragment_1 extend it, so its exact-class checks matter. Each constructor creates the
 * managed peer only when this class is built directly and otherwise leaves that step to the
 * subclass.
 */
package crc643d1432e6b11bb800;


public class BaseTabFragment_1
	extends crc64fac3492c1f389f1d.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.Base.BaseTabFragment`1, Bratero.WhiteLabel.Android.Base", BaseTabFragment_1.class, __md_methods);
	}


	public BaseTabFragment_1 ()
	{
		super ();
		// For an InsuranceTabFragment_1, this check and BaseFragment_1's both fail, and only the
		// subclass activates.
		if (getClass () == BaseTabFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.Base.BaseTabFragment`1, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseTabFragment_1 (int contentLayoutId)
	{
		// The layout id reaches Fragment(int) through BaseFragment_1.
		super (contentLayoutId);
		if (getClass () == BaseTabFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.Base.BaseTabFragment`1, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
