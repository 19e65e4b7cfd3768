/*
 * Android activity whose onCreate is carried out by a managed .NET peer: loading the class
 * registers it and its onCreate binding with the Mono runtime, construction activates the peer,
 * and onCreate hands its Bundle to the native n_onCreate.
 */
package cybeto;

public class CompleteLoginActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry reads name:JNI signature:handler and ends with a newline; this one entry
		// binds n_onCreate to its managed handler.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.CompleteLoginActivity, Bratero.WhiteLabel.Android.OnBoarding", CompleteLoginActivity.class, __md_methods);
	}


	public CompleteLoginActivity ()
	{
		super ();
		// Only the exact class activates here, so a subclass constructor does not create a second
		// peer.
		if (getClass () == CompleteLoginActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.Screens.Onboarding.CompleteLoginActivity, Bratero.WhiteLabel.Android.OnBoarding", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);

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
