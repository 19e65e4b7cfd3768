/**
 * Tab fragment peer on crc643d1432e6b11bb800.BaseTabFragment_1 that hands its view teardown to
 * managed code. The method table maps n_onDestroyView, with signature ()V, to
 * GetOnDestroyViewHandler, and Runtime.register binds it when the class initializes. onDestroyView
 * only calls that native method, so whatever the teardown does is decided on the managed side.
 * Constructors activate the managed peer only for exact OverViewFragment instances. refList holds
 * references added through monodroidAddReference until monodroidClearReferences empties it.
 */
public class OverViewFragment
	extends crc643d1432e6b11bb800.BaseTabFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment, Bratero.WhiteLabel.Android.Common", OverViewFragment.class, __md_methods);
	}


	public OverViewFragment ()
	{
		super ();
		if (getClass () == OverViewFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public OverViewFragment (int p0)
	{
		super (p0);
		if (getClass () == OverViewFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
	}


	@Override
	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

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
