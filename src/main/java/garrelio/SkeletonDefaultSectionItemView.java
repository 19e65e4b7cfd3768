/*
 * A Java peer for a managed view derived from garrelio.SkeletonView. It offers the four standard
 * view constructor forms, each forwarding unchanged to the parent. After the parent constructor
 * returns, each one activates the managed object with a signature that matches its own parameter
 * list. Because no methods are registered, drawing and layout come entirely from SkeletonView. The
 * reference list works through the two IGCUserPeer callbacks, and the runtime calls these at its
 * own discretion.
 */
package garrelio;

public class SkeletonDefaultSectionItemView
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration happens during static initialisation, so the binding to the managed type
		// exists before any instance can be created.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItemView, Bratero.WhiteLabel.Android.Base", SkeletonDefaultSectionItemView.class, __md_methods);
	}


	public SkeletonDefaultSectionItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The superclass constructor must finish before Activate, because the managed side
		// receives a fully built Java view as 'this'.
		if (getClass () == SkeletonDefaultSectionItemView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItemView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	public SkeletonDefaultSectionItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Here the signature string has three entries, one for each element of the Object array.
		// The two must stay the same length and order.
		if (getClass () == SkeletonDefaultSectionItemView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItemView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public SkeletonDefaultSectionItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// This is the form that layout inflation uses (context plus attributes). Its signature
		// names only the two parameter types.
		if (getClass () == SkeletonDefaultSectionItemView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItemView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonDefaultSectionItemView (android.content.Context context)
	{
		super (context);
		// The bare-context form has no attributes, so the parent applies its own defaults.
		if (getClass () == SkeletonDefaultSectionItemView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonDefaultSectionItemView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Null until the first add. After that, it keeps each added object strongly reachable from
	 * this view.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList.add appends, so adding the same object twice stores it twice.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated for reuse.
		if (refList != null)
		    refList.clear ();
	}
}
