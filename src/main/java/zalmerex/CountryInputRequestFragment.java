/*
 * A search-style input fragment peer built on tallelor.BaseSearchInputRequestFragment_1. It adds
 * no forwarded callbacks, so behaviour beyond the parent's comes only from the managed type. That
 * type is activated by either constructor once the parent constructor has returned.
 */
package zalmerex;

public class CountryInputRequestFragment
	extends tallelor.BaseSearchInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.CountryInputRequestFragment, Bratero.WhiteLabel.Android.Declarations",
				CountryInputRequestFragment.class, "");
	}


	public CountryInputRequestFragment ()
	{
		super ();
		if (getClass () == CountryInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.CountryInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public CountryInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The single managed parameter type matches the one element of the argument array,
		// contentLayoutId.
		if (getClass () == CountryInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.CountryInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * The list keeps each added object reachable until monodroidClearReferences empties it.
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
