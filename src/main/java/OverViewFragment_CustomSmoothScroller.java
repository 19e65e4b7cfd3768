/**
 * Provides a LinearSmoothScroller whose vertical snap preference is decided by a paired managed
 * object. The static block registers that single override, and the Context constructor activates
 * the peer with the same Context. The getter returns whatever the native call yields, with no
 * Java-side logic.
 */
public class OverViewFragment_CustomSmoothScroller
	extends androidx.recyclerview.widget.LinearSmoothScroller
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the overridden methods with the managed peer type.
	static {
		// A single entry: it takes no arguments and returns int.
		__md_methods = 
			"n_getVerticalSnapPreference:()I:GetGetVerticalSnapPreferenceHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomSmoothScroller, Bratero.WhiteLabel.Android.Common", OverViewFragment_CustomSmoothScroller.class, __md_methods);
	}


	public OverViewFragment_CustomSmoothScroller (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == OverViewFragment_CustomSmoothScroller.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomSmoothScroller, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public int getVerticalSnapPreference ()
	{
		// The base scroller uses this value to decide where the target view settles vertically
		// when the scroll ends.
		return n_getVerticalSnapPreference ();
	}

	// Implemented by the managed peer.
	private native int n_getVerticalSnapPreference ();

	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation; repeated adds of the same object are all kept.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
