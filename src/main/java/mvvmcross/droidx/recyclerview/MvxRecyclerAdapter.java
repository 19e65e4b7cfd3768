/*
 * RecyclerView adapter whose item count, view binding and view holder creation run in managed
 * code. Each public override passes its arguments to a native method and returns that method's
 * result unchanged. The static block registers those native methods with the Mono runtime, and the
 * default constructor activates the managed adapter. refList holds the objects added for the
 * runtime until they are cleared.
 */
package mvvmcross.droidx.recyclerview;


public class MvxRecyclerAdapter
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line pairs a native method and its JNI signature with the name of the handler the
		// runtime binds to it; the empty string ends the list.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("MvvmCross.DroidX.RecyclerView.MvxRecyclerAdapter, MvvmCross.DroidX.RecyclerView", MvxRecyclerAdapter.class, __md_methods);
	}


	public MvxRecyclerAdapter ()
	{
		super ();
		// Instances of subclasses skip this activation.
		if (getClass () == MvxRecyclerAdapter.class) {
			mono.android.TypeManager.Activate ("MvvmCross.DroidX.RecyclerView.MvxRecyclerAdapter, MvvmCross.DroidX.RecyclerView", "", this, new java.lang.Object[] {  });
		}
	}


	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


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
