/*
 * Another BaseHtmlActivity_1 subclass with no overrides, so Android sees only base-class behaviour
 * and the managed peer supplies the rest. It registers an empty method table when loaded and keeps
 * a lazily created list of references for that peer.
 */
package landetia;

public class ForeignInfoActivity
	extends crc643d1432e6b11bb800.BaseHtmlActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers this peer with the Mono runtime
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.Declarations.ForeignInfoActivity, Bratero.WhiteLabel.Android.Declarations", ForeignInfoActivity.class, __md_methods);
	}


	public ForeignInfoActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (this.getClass () == ForeignInfoActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.Declarations.ForeignInfoActivity, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public ForeignInfoActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id goes to the base constructor first and only then, boxed, to the managed
		// constructor, so the base class is set up before the managed peer exists.
		if (this.getClass () == ForeignInfoActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.Declarations.ForeignInfoActivity, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object, so a later add reuses it.
		if (refList != null)
			refList.clear ();
	}
}
