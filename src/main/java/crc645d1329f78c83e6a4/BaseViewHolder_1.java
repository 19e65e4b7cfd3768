/*
 * Pairs a RecyclerView.ViewHolder with a managed generic holder type. The single constructor
 * passes itemView first to ViewHolder and then to the managed constructor. refList pins Java
 * objects for the runtime.
 */
package crc645d1329f78c83e6a4;


public class BaseViewHolder_1
	extends androidx.recyclerview.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Freed.Android.Lists.Mvx.Views.BaseViewHolder`1, Freed.Android.Lists.Mvx", BaseViewHolder_1.class, __md_methods);
	}


	public BaseViewHolder_1 (android.view.View itemView)
	{
		// ViewHolder requires the item view, so it is passed before the peer exists.
		super (itemView);
		if (getClass () == BaseViewHolder_1.class) {
			// The same itemView object becomes the only managed argument, typed as
			// Android.Views.View.
			mono.android.TypeManager.Activate ("Freed.Android.Lists.Mvx.Views.BaseViewHolder`1, Freed.Android.Lists.Mvx", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
	}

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
