/*
 * Lets managed code set RecyclerView item offsets by overriding getItemOffsets and passing its
 * arguments to native code. The static block registers that single native entry. The constructor
 * activates the managed peer when the instance is exactly this class.
 */
package welrenix;

public class LastItemDecoration
	extends androidx.recyclerview.widget.RecyclerView.ItemDecoration
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemOffsets:(Landroid/graphics/Rect;Landroid/view/View;Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView$State;)V:GetGetItemOffsets_Landroid_graphics_Rect_Landroid_view_View_Landroidx_recyclerview_widget_RecyclerView_Landroidx_recyclerview_widget_RecyclerView_State_Handler\n" +
			"";
		// Registration links this class to its managed type and to the getItemOffsets handler
		// listed above.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Common.LastItemDecoration, Bratero.WhiteLabel.Android.Base", LastItemDecoration.class, __md_methods);
	}


	public LastItemDecoration ()
	{
		super ();
		// The no-argument constructor uses an empty type signature and argument array.
		if (getClass () == LastItemDecoration.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Common.LastItemDecoration, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void getItemOffsets (android.graphics.Rect outRect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state)
	{
		// outRect is a mutable Rect passed by reference. Any values the native side writes into it
		// are what RecyclerView reads after this call returns.
		n_getItemOffsets (outRect, view, parent, state);
	}

	private native void n_getItemOffsets (android.graphics.Rect outRect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state);


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add, and later adds append to it.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// This does nothing until the first reference has been added.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
