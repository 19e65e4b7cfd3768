/*
 * A Java peer for a managed view derived from garrelio.SkeletonView. Its four constructors pass
 * their arguments straight to the parent, so styling and attributes are handled there before the
 * managed object is activated. The class check in each constructor ensures that only the
 * most-derived peer performs activation. The static registration lists no methods, so no Java
 * override here calls into managed code.
 */
package garrelio;

public class SkeletonListHeaderShimmer
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The binding is made once, during class initialisation, and applies to every later
		// instance.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeaderShimmer, Bratero.WhiteLabel.Android.Base", SkeletonListHeaderShimmer.class, __md_methods);
	}


	public SkeletonListHeaderShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The four-argument form forwards defStyleRes as well. Its signature string names two
		// Int32 entries, one each for defStyleAttr and defStyleRes.
		if (getClass () == SkeletonListHeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	public SkeletonListHeaderShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The same pattern with three arguments: if the array order or count differs from the
		// signature string, activation cannot match a managed constructor.
		if (getClass () == SkeletonListHeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public SkeletonListHeaderShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The two-argument form is the one used when the view is created from attributes.
		if (getClass () == SkeletonListHeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonListHeaderShimmer (android.content.Context context)
	{
		super (context);
		// Without attributes, the parent falls back to its default style.
		if (getClass () == SkeletonListHeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Stays null until the runtime first asks to hold a reference.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Appends without checking, so repeated objects are each retained.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Guarded so that clearing a never-used list does nothing.
		if (refList != null)
		    refList.clear ();
	}
}
