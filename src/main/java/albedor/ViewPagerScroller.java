/*
 * Binds a Scroller subclass to a managed .NET peer. It registers one native callback and activates
 * the managed object after the Scroller constructor runs, and startScroll is routed entirely
 * through that callback.
 */
package albedor;

public class ViewPagerScroller
	extends android.widget.Scroller
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type together with its native callbacks.
	static {
		__md_methods = 
			"n_startScroll:(IIIII)V:GetStartScroll_IIIIIHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.ViewPagerScroller, Bratero.WhiteLabel.Android.Base", ViewPagerScroller.class, __md_methods);
	}


	public ViewPagerScroller (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == ViewPagerScroller.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.ViewPagerScroller, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * super.startScroll is not called here, so the start point, offsets and duration are recorded
	 * only if the managed handler records them; the (IIIII)V entry in the registration matches
	 * these five ints.
	 */
	public void startScroll (int startX, int startY, int dx, int dy, int duration)
	{
		n_startScroll (startX, startY, dx, dy, duration);
	}

	private native void n_startScroll (int startX, int startY, int dx, int dy, int duration);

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
