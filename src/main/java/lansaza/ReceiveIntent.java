/*
 * Activity peer that hands both onCreate and onNewIntent to managed code. The static block
 * registers both with the Mono runtime, so both callbacks reach managed handlers through their
 * native stubs. Android calls onCreate when the activity is built and onNewIntent when an existing
 * instance receives another intent. The constructors and the refList methods follow the same
 * pattern as the other peers.
 */
package lansaza;

public class ReceiveIntent
	extends crc643d1432e6b11bb800.BaseIntentActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Two entries, one per forwarded callback, each separated by a newline. Their order does
		// not need to match the order of the Java methods below.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.ReceiveIntent, Bratero.WhiteLabel.Android.Base", ReceiveIntent.class, __md_methods);
	}


	public ReceiveIntent ()
	{
		super ();
		if (getClass () == ReceiveIntent.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.ReceiveIntent, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public ReceiveIntent (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ReceiveIntent.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.ReceiveIntent, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onNewIntent (android.content.Intent intent)
	{
		// The intent reaches the managed handler as is. This Java side neither checks nor stores
		// it.
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);

	/**
	 * Shared by both add and clear. Neither method synchronizes, so both are expected to run on
	 * the same thread.
	 */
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
