/*
 * Provides a RecyclerView scroll listener whose onScrolled work is carried out by a paired managed
 * .NET object. Loading the class registers that single override with the runtime. Each constructor
 * activates the managed peer with the same arguments, and every scroll callback is passed on
 * unchanged to the native method. The reference list holds objects handed to this Java instance so
 * they stay reachable until it is cleared.
 */
import albedor.AppNavigationBar;

public class OverViewFragment_CustomScrollListener
	extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the overridden methods with the managed peer type.
	static {
		// Each entry is name, JNI signature and handler, joined by colons and ended by a newline;
		// this one takes a RecyclerView and two ints and returns void.
		__md_methods = 
			"n_onScrolled:(Landroidx/recyclerview/widget/RecyclerView;II)V:GetOnScrolled_Landroidx_recyclerview_widget_RecyclerView_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomScrollListener, Bratero.WhiteLabel.Android.Common", OverViewFragment_CustomScrollListener.class, __md_methods);
	}


	public OverViewFragment_CustomScrollListener ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == OverViewFragment_CustomScrollListener.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomScrollListener, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
		}
	}


	public OverViewFragment_CustomScrollListener (android.widget.LinearLayout layout, AppNavigationBar bar, android.app.Activity activity)
	{
		super ();
		if (getClass () == OverViewFragment_CustomScrollListener.class) {
			// The colon-separated type list must match the argument array in count and order:
			// layout, then bar, then activity.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.Overview.OverViewFragment+CustomScrollListener, Bratero.WhiteLabel.Android.Common", "Android.Widget.LinearLayout, Mono.Android:Bratero.WhiteLabel.Android.Base.UI.Elements.AppNavigationBar, Bratero.WhiteLabel.Android.Base:Android.App.Activity, Mono.Android", this, new java.lang.Object[] { layout, bar, activity });
		}
	}


	public void onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy)
	{
		n_onScrolled (recyclerView, dx, dy);
	}

	// Implemented by the managed peer.
	private native void n_onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy);

	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so an instance that never receives references
		// allocates none.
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
