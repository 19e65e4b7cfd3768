/*
 * A subclass of lorrovex.ShimmerFrameLayout, bound to a managed view type. Three constructors
 * follow the view inflation signatures, and each runs the parent constructor with the same
 * arguments before activating the managed peer for this exact class. refList keeps Java-side
 * references that the runtime asks for.
 */
package garrelio;


public class SkeletonTabView
	extends lorrovex.ShimmerFrameLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty method table means no parent method is routed to native code.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonTabView, Bratero.WhiteLabel.Android.Base", SkeletonTabView.class, __md_methods);
	}


	public SkeletonTabView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// A subclass would fail this check and would have to activate its own type.
		if (getClass () == SkeletonTabView.class) {
			// The colon-separated list names three parameter types, which match context, attrs and
			// the boxed defStyleAttr in the array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonTabView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SkeletonTabView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonTabView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonTabView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * The one-argument form maps to the single Context entry.
	 */
	public SkeletonTabView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonTabView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonTabView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * The list stays null until first use and keeps duplicates.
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
