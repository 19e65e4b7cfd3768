/*
 * Exposes a managed peer as a Java subclass of ChatOpeningHoursProvider without overriding any
 * method, so every Java call runs the inherited behaviour. Registration passes an empty method
 * table, and the constructor activates the managed peer only for this exact class.
 */
package dorreren;

public class AppOpeningHoursProvider
	extends crc643f3c98940595f41b.ChatOpeningHoursProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers this peer with the Mono runtime
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Screens.AppOpeningHoursProvider, Bratero.WhiteLabel.Android.AppChat", AppOpeningHoursProvider.class, __md_methods);
	}


	public AppOpeningHoursProvider ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (this.getClass () == AppOpeningHoursProvider.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.AppOpeningHoursProvider, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Holds the objects that the managed peer asks to keep reachable, and is allocated on the
	 * first add.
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
