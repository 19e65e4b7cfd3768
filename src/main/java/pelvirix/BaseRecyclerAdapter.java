/*
 * Hands a RecyclerView adapter's work to a managed implementation. The adapter callbacks that
 * RecyclerView makes here are view type lookup, holder creation, binding, and attach and detach.
 * Each one passes straight to the native method of the same name with an n_ prefix, which the
 * static block registers from __md_methods, so that table has to list every n_ method declared
 * below. The constructor activates the managed object only for this exact class. The reference
 * list keeps objects reachable for as long as this peer holds them.
 */
package pelvirix;

public class BaseRecyclerAdapter
	extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
	implements
		mono.android.IGCUserPeer
{
	

	/**
	 * Each line holds a native method name, its JNI signature and a handler name, separated by
	 * colons and ended by a newline; the closing empty string lets every entry, the last included,
	 * keep its newline.
	 */
	public static final String __md_methods = 
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onViewAttachedToWindow:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;)V:GetOnViewAttachedToWindow_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_Handler\n" +
			"n_onViewDetachedFromWindow:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;)V:GetOnViewDetachedFromWindow_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_Handler\n" +
			"";
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Freed.Android.Lists.Mvx.Helpers.BaseRecyclerAdapter, Freed.Android.Lists.Mvx", BaseRecyclerAdapter.class, __md_methods);
	}


	public BaseRecyclerAdapter ()
	{
		super ();
		// Comparing the exact class means a subclass skips this activation and activates its own
		// managed type in its own constructor, so one instance is not activated twice; the empty
		// second argument stands for a managed constructor with no parameters.
		if (getClass () == BaseRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("Freed.Android.Lists.Mvx.Helpers.BaseRecyclerAdapter, Freed.Android.Lists.Mvx", "", this, new java.lang.Object[] {  });
	}


	public int getItemViewType (int position)
	{
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);


	/**
	 * RecyclerView passes a holder earlier returned from onCreateViewHolder, so the managed side
	 * binds holders it built itself.
	 */
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);


	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	public void onViewAttachedToWindow (androidx.recyclerview.widget.RecyclerView.ViewHolder holder)
	{
		n_onViewAttachedToWindow (holder);
	}

	private native void n_onViewAttachedToWindow (androidx.recyclerview.widget.RecyclerView.ViewHolder holder);


	public void onViewDetachedFromWindow (androidx.recyclerview.widget.RecyclerView.ViewHolder holder)
	{
		n_onViewDetachedFromWindow (holder);
	}

	private native void n_onViewDetachedFromWindow (androidx.recyclerview.widget.RecyclerView.ViewHolder holder);

	private java.util.ArrayList refList;
	/**
	 * Holds a strong Java reference to obj so it stays reachable while this peer lives; the list
	 * is made on the first call, a repeated object is stored again as its own entry, and null is
	 * accepted.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops every held reference at once; before any add the list is still null and nothing
	 * happens.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
