/*
 * Java peer for a managed RecyclerView adapter. Loading the class registers the managed type
 * together with its one native method. The no-argument constructor then creates the matching
 * managed object. onBindViewHolder passes every bind request on to that managed object.
 */
package albedor;

import pelvirix.BaseRecyclerAdapter;

public class CustomBaseRecyclerAdapter
	extends BaseRecyclerAdapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type and its native callbacks with the Mono runtime
	static {
		// Each entry has the form name:JNI signature:handler and ends with a newline. This entry
		// maps n_onBindViewHolder, which takes a ViewHolder and an int and returns void, to its
		// managed handler.
		__md_methods = 
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.CustomBaseRecyclerAdapter, Bratero.WhiteLabel.Android.Base", CustomBaseRecyclerAdapter.class, __md_methods);
	}


	public CustomBaseRecyclerAdapter ()
	{
		super ();
		// The exact-class test means a subclass instance skips this activation. The empty
		// signature string matches the empty argument array.
		if (getClass () == CustomBaseRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.CustomBaseRecyclerAdapter, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, so the peer holds no list until the
		// managed side attaches something.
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
