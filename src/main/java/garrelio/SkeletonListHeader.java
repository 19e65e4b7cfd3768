/*
 * A Java peer for another managed LinearLayout subclass. Its three constructors mirror
 * LinearLayout's: each delegates to the parent and then activates the managed type with a matching
 * signature string. Registration in the static block comes first, and the reference-list callbacks
 * keep runtime-requested objects strongly reachable.
 */
package garrelio;

public class SkeletonListHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The registration string names the managed type and its assembly, and an empty method
		// list follows it.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeader, Bratero.WhiteLabel.Android.Base", SkeletonListHeader.class, __md_methods);
	}


	public SkeletonListHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The signature lists Context, IAttributeSet and Int32 to match the three-element argument
		// array. Changing the parameters means updating both.
		if (getClass () == SkeletonListHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public SkeletonListHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Only an instance whose runtime class is exactly this one triggers activation.
		if (getClass () == SkeletonListHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonListHeader (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonListHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonListHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Lazily allocated storage for strong references passed in by the runtime.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// This is a no-op when the list was never created.
		if (refList != null)
		    refList.clear ();
	}
}
