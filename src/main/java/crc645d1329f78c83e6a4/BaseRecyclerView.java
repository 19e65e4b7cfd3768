/*
 * Pairs an androidx RecyclerView with a managed view type. Three constructors match the standard
 * view inflation signatures. After the RecyclerView constructor completes, each one activates the
 * managed constructor with the same arguments, but only for this exact class. refList holds Java
 * references on the runtime's behalf.
 */
package crc645d1329f78c83e6a4;


public class BaseRecyclerView
	extends androidx.recyclerview.widget.RecyclerView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// No methods are listed, so scrolling, layout and adapter behaviour stay those of
		// RecyclerView.
		mono.android.Runtime.register ("Freed.Android.Lists.Mvx.Views.BaseRecyclerView, Freed.Android.Lists.Mvx", BaseRecyclerView.class, __md_methods);
	}


	public BaseRecyclerView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// A subclass of this view would fail this check and would have to activate its own type.
		if (getClass () == BaseRecyclerView.class) {
			// The three type-list entries line up with the three array items. defStyleAttr is
			// boxed to an Integer to fit the Object array.
			mono.android.TypeManager.Activate ("Freed.Android.Lists.Mvx.Views.BaseRecyclerView, Freed.Android.Lists.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public BaseRecyclerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BaseRecyclerView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Lists.Mvx.Views.BaseRecyclerView, Freed.Android.Lists.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * A view created in code with only a context maps to the one-entry Context signature.
	 */
	public BaseRecyclerView (android.content.Context context)
	{
		super (context);
		if (getClass () == BaseRecyclerView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Lists.Mvx.Views.BaseRecyclerView, Freed.Android.Lists.Mvx", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Pinned objects live as long as this view is reachable, or until monodroidClearReferences
	 * runs.
	 */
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
