package zalteto;

/**
 * An abstract peer extending zalrifen.RemoteFeatureTogglesRequest with no forwarded callbacks. Its
 * one constructor activates the managed type only for this exact class. Since the class is
 * abstract, concrete subclasses activate their own types.
 */
public abstract class RemoteFeatureTogglesRequest
	extends zalrifen.RemoteFeatureTogglesRequest
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Xamarin.Amc.RemoteFeatureToggles.RemoteFeatureTogglesRequest, Xamarin.Amc",
				RemoteFeatureTogglesRequest.class, "");
	}


	public RemoteFeatureTogglesRequest ()
	{
		super ();
		if (getClass () == RemoteFeatureTogglesRequest.class)
			mono.android.TypeManager.Activate ("Xamarin.Amc.RemoteFeatureToggles.RemoteFeatureTogglesRequest, Xamarin.Amc", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Keeps obj reachable from this peer until the list is cleared.
	 */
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
