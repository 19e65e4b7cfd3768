/*
 * Defines a second SkeletonView-based shimmer peer with the same structure as the button variant
 * and its own managed type. It overrides nothing, so its look and behaviour come entirely from
 * SkeletonView. Four constructors each call the matching superclass constructor and then activate
 * the managed peer with the same arguments. refList keeps objects alive until the managed side
 * clears them.
 */
package lanteza;

public class LineShimmer
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// An empty method list still needs registering, so the runtime can map instances of this
		// class to their managed type.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.File.LineShimmer, Bratero.WhiteLabel.Android.Base", LineShimmer.class, __md_methods);
	}


	public LineShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Activation is skipped for subclasses, which run their own check against their own class.
		if (getClass () == LineShimmer.class) {
			// Four managed type names, two of them System.Int32, line up with context, attrs,
			// defStyleAttr and defStyleRes in the array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.LineShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public LineShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == LineShimmer.class) {
			// In the three-argument form the defStyleRes entry is left out of both the signature
			// and the array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.LineShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public LineShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == LineShimmer.class) {
			// The two-argument form sends the context and attributes, the pair used when a view is
			// built from a layout.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.LineShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public LineShimmer (android.content.Context context)
	{
		super (context);
		if (getClass () == LineShimmer.class) {
			// This is the single-context form, with a one-entry signature and array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.LineShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The same object can be added more than once, and each add keeps another strong
		// reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// Clear is safe to call repeatedly and before any add.
		if (refList != null)
			refList.clear ();
	}

	/**
	 * The list is never read back on the Java side. It exists only to hold references.
	 */
	private java.util.ArrayList refList;
}
