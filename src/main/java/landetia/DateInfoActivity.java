/*
 * Declares an activity derived from BaseHtmlActivity_1 whose behaviour comes wholly from its base
 * class and managed peer. It overrides no method and registers an empty method table. The two
 * constructors mirror the base class, and they activate the managed object only when this exact
 * class is instantiated.
 */
package landetia;

public class DateInfoActivity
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.Declarations.DateInfoActivity, Bratero.WhiteLabel.Android.Declarations", DateInfoActivity.class, __md_methods);
	}


	public DateInfoActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (this.getClass () == DateInfoActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.Declarations.DateInfoActivity, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public DateInfoActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int reaches the managed constructor boxed, to match the System.Int32 parameter named
		// in the signature string.
		if (this.getClass () == DateInfoActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.Declarations.DateInfoActivity, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		if (refList != null)
			refList.clear ();
	}
}
