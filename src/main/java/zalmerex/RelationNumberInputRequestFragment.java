package zalmerex;

/**
 * A number input fragment peer built on tallelor.BaseNumberInputRequestFragment_1 that forwards no
 * callbacks of its own. Either constructor runs the parent constructor first. It then activates
 * this class's managed type, passing the content layout id when one is given.
 */
public class RelationNumberInputRequestFragment
	extends tallelor.BaseNumberInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.RelationNumberInputRequestFragment, Bratero.WhiteLabel.Android.Declarations",
				RelationNumberInputRequestFragment.class, "");
	}


	public RelationNumberInputRequestFragment ()
	{
		super ();
		if (getClass () == RelationNumberInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.RelationNumberInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public RelationNumberInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The exact-class check keeps a subclass from activating this type as well as its own.
		if (getClass () == RelationNumberInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.RelationNumberInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * The list is created on first use and holds each object strongly until cleared.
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
