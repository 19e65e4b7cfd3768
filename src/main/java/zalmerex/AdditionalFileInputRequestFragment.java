/*
 * A fragment peer that forwards no callbacks of its own, since its method table is empty.
 * onCreateView and onDestroy still reach managed code through BaseFileInputRequestFragment_1. Both
 * constructors run the parent constructor first and then activate this class's managed type. The
 * second constructor passes the content layout id on to that type as well.
 */
package zalmerex;

public class AdditionalFileInputRequestFragment
	extends zalmerex.BaseFileInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.AdditionalFileInputRequestFragment, Bratero.WhiteLabel.Android.Declarations",
				AdditionalFileInputRequestFragment.class, "");
	}


	public AdditionalFileInputRequestFragment ()
	{
		super ();
		if (getClass () == AdditionalFileInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.AdditionalFileInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public AdditionalFileInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The parent's constructor saw a different runtime class and skipped activation, so this
		// call is the only activation for an instance of exactly this class.
		if (getClass () == AdditionalFileInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.AdditionalFileInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Strong references live in this class's own list, apart from the identical lists held by each
	 * ancestor peer.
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
