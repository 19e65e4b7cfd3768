/*
 * Binds an abstract Java fragment class to the managed type named in its registration string, so
 * its behaviour lives on the managed side. The static block registers the class when it loads, the
 * constructors pass the layout id, if any, to the base class, and the reference list lets the
 * runtime's garbage-collection bridge keep Java objects alive.
 */
package fenrolix;

import crc643d1432e6b11bb800.BaseTabFragment_1;

public abstract class ConditionYearFragment_1
	extends BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty, so registration binds no native method overrides here.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionYearFragment`1, Bratero.WhiteLabel.Android.Insurance", ConditionYearFragment_1.class, __md_methods);
	}


	public ConditionYearFragment_1 ()
	{
		super ();
		if (getClass () == ConditionYearFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionYearFragment`1, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
	}


	public ConditionYearFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ConditionYearFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Condition.ConditionYearFragment`1, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
