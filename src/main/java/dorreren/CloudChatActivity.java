/*
 * Runs an activity whose onCreate and onBackPressed are handled entirely by managed code through
 * native methods. The class registers those two handlers when loaded, and each constructor
 * activates the managed peer with matching parameters. Neither override calls super in Java, so
 * any call to the base implementation has to come from the managed handler.
 */
package dorreren;

public class CloudChatActivity
	extends crc64fac3492c1f389f1d.BaseActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Screens.CloudChatActivity, Bratero.WhiteLabel.Android.AppChat", CloudChatActivity.class, __md_methods);
	}


	public CloudChatActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (this.getClass () == CloudChatActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.CloudChatActivity, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
	}


	public CloudChatActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout resource id goes to the base constructor and also, boxed as an Integer, to
		// the managed constructor whose parameter is listed as System.Int32.
		if (this.getClass () == CloudChatActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.CloudChatActivity, Bratero.WhiteLabel.Android.AppChat", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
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
