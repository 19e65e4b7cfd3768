/*
 * Links this Java fragment class to a managed type. The static block registers the class with the
 * Mono Android runtime under that type's name, and each constructor activates the managed
 * counterpart after the superclass constructor has run.
 */
package tallelor;


public class BaseSearchInputRequestFragment_1
	extends tallelor.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseSearchInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", BaseSearchInputRequestFragment_1.class, __md_methods);
	}


	public BaseSearchInputRequestFragment_1 ()
	{
		super ();
		// A subclass constructor runs this one through super(). The exact-class check skips
		// activation then and leaves it to the subclass's own type.
		if (getClass () == BaseSearchInputRequestFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseSearchInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseSearchInputRequestFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseSearchInputRequestFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseSearchInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	/**
	 * Objects given to monodroidAddReference stay reachable from this peer until
	 * monodroidClearReferences runs; the list is created on the first add.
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
