/*
 * Declares a file-detail activity whose behavior comes entirely from its superclass and its
 * managed peer. The method list is empty, so registration binds no native overrides. The
 * constructors only pass their arguments up and then activate the managed type.
 */
package bratavex;

public class FileDetailActivity
	extends crc643d1432e6b11bb800.BaseFileDetailActivity_1
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.FileDetailActivity, Bratero.WhiteLabel.Android.Declarations", FileDetailActivity.class, __md_methods);
	}


	public FileDetailActivity ()
	{
		super ();
		// Activation is skipped for subclass instances because the class comparison is exact; the
		// empty type-signature string selects the managed constructor with no parameters.
		if (getClass () == FileDetailActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.FileDetailActivity, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}

	public FileDetailActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FileDetailActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.FileDetailActivity, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
