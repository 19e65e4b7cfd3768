/*
 * A Java peer for a managed view that extends garrelio.SkeletonView and adds nothing of its own on
 * the Java side. Each constructor forwards to the matching SkeletonView constructor and then asks
 * the Mono runtime to create the managed counterpart. The static block binds the class to that
 * managed type when the class is initialised. The reference list lets the runtime keep objects
 * alive for as long as this view is reachable.
 */
package garrelio;

public class HeaderShimmer
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// An empty table means no Java method of this class is redirected to managed code, so
		// every call goes to the inherited SkeletonView methods.
		__md_methods = 
			"";
		// This runs once, at class initialisation and before any constructor. It pairs this Java
		// class with the managed type named in the first string.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.HeaderShimmer, Bratero.WhiteLabel.Android.Base", HeaderShimmer.class, __md_methods);
	}


	public HeaderShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Activation happens only when this exact class is being built. A subclass's constructor
		// also passes through here, but there getClass() names the subclass, which activates on
		// its own, so the managed object is created once. The signature string lists four managed
		// parameter types in the same order as the Object array.
		if (getClass () == HeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.HeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	public HeaderShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == HeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.HeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public HeaderShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == HeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.HeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public HeaderShimmer (android.content.Context context)
	{
		super (context);
		if (getClass () == HeaderShimmer.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.HeaderShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Holds strong references for the runtime. It stays null until the first add.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so a peer that never receives a reference allocates nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null guard makes clearing a peer that never had an add a harmless no-op.
		if (refList != null)
		    refList.clear ();
	}
}
