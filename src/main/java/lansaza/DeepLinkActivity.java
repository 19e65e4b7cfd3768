/*
 * Activity peer whose only forwarded callback is onCreate; the body of onCreate runs in managed
 * code. The static block registers that one method with the Mono runtime. Each constructor chains
 * to BaseIntentActivity and then activates the managed object only for this exact class. The
 * monodroid methods keep objects reachable on the runtime's request.
 */
package lansaza;

public class DeepLinkActivity
	extends crc643d1432e6b11bb800.BaseIntentActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry: n_onCreate takes an android.os.Bundle, written as "Landroid/os/Bundle;" in
		// JNI form, and returns void.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.DeepLinkActivity, Bratero.WhiteLabel.Android.Base", DeepLinkActivity.class, __md_methods);
	}


	public DeepLinkActivity ()
	{
		super ();
		// The empty type-signature string matches the empty argument array, so the managed
		// no-argument constructor is chosen.
		if (getClass () == DeepLinkActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.DeepLinkActivity, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public DeepLinkActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DeepLinkActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.DeepLinkActivity, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is passed on unchanged, including null, which Android gives on a
		// fresh start with no saved state.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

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
