/*
 * Hands RecyclerView scroll notifications to managed code. The class overrides onScrolled only, so
 * other scroll callbacks keep the OnScrollListener default. The static block registers that one
 * native entry before use, and the constructor activates the managed peer.
 */
package lanteza;

public class ListActivity_ScrollListener
	extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScrolled:(Landroidx/recyclerview/widget/RecyclerView;II)V:GetOnScrolled_Landroidx_recyclerview_widget_RecyclerView_IIHandler\n" +
			"";
		// The '+' in the managed name marks a type nested inside ListActivity. The Java class name
		// uses an underscore for the same nesting.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.File.ListActivity+ScrollListener, Bratero.WhiteLabel.Android.Base", ListActivity_ScrollListener.class, __md_methods);
	}


	public ListActivity_ScrollListener ()
	{
		super ();
		// The no-argument constructor activates with an empty signature when the instance is
		// exactly this class.
		if (getClass () == ListActivity_ScrollListener.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ListActivity+ScrollListener, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy)
	{
		// The view and both scroll deltas go to the native side unchanged. Any decision about them
		// is made there.
		n_onScrolled (recyclerView, dx, dy);
	}

	private native void n_onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy);


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first pinned object.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// This does nothing when no object was ever pinned.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
