/*
 * Subclasses OwnRiskYearFragment_1 without overriding anything, so all fragment behaviour is
 * inherited and the class exists to tie a separate managed type to Java. Both constructors call
 * the matching base constructor before activating the managed peer with identical arguments. The
 * reference list keeps objects handed to this instance alive until cleared.
 */
import crc64f8bc30ff198254b9.OwnRiskYearFragment_1;

public class OwnRiskSecondYearFragment
	extends OwnRiskYearFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the managed peer type; no methods are overridden.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskSecondYearFragment, Bratero.WhiteLabel.Android.Insurance", OwnRiskSecondYearFragment.class, __md_methods);
	}


	public OwnRiskSecondYearFragment ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == OwnRiskSecondYearFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskSecondYearFragment, Bratero.WhiteLabel.Android.Insurance", "", this, new java.lang.Object[] {  });
		}
	}


	public OwnRiskSecondYearFragment (int contentLayoutId)
	{
		// Passing the id to super first means the base fragment is set up before the peer is
		// activated with the same boxed int.
		super (contentLayoutId);
		if (getClass () == OwnRiskSecondYearFragment.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.OwnRisk.OwnRiskSecondYearFragment, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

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

	private java.util.ArrayList refList;
}
