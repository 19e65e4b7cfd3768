/*
 * Subclasses PolicyYearFragment_1 with an empty method table, so all fragment behaviour is
 * inherited and the class only ties its own managed type to Java. Each constructor calls the base
 * constructor, then activates the managed peer with the same arguments. The reference list keeps
 * handed-over objects reachable until cleared.
 */
import teltevik.PolicyYearFragment_1;

public class SecondYearFragment
	extends PolicyYearFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the managed peer type; no methods are overridden.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.SecondYearFragment, Bratero.WhiteLabel.Android.Insurance", SecondYearFragment.class, __md_methods);
	}


	public SecondYearFragment ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == SecondYearFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.SecondYearFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
		}
	}


	public SecondYearFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == SecondYearFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.SecondYearFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are not filtered, so adding one object twice stores it twice.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
