/*
 * Ties an activity class to its managed counterpart and routes the back-button event to native
 * code. Loading the class registers one native binding, and each constructor activates the managed
 * peer. onBackPressed calls n_onBackPressed without calling the superclass method, so the Java
 * side adds no default back handling of its own.
 */
package bratavex;

public class CameraResultActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.CameraResultActivity, Bratero.WhiteLabel.Android.Declarations", CameraResultActivity.class, __md_methods);
	}


	public CameraResultActivity ()
	{
		super ();
		if (getClass () == CameraResultActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.CameraResultActivity, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}

	public CameraResultActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id goes to the superclass first and then to the managed peer; the type string
		// names the managed parameter type that matches it.
		if (getClass () == CameraResultActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.SelfArrange.CameraResultActivity, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private native void n_onBackPressed ();

	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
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
