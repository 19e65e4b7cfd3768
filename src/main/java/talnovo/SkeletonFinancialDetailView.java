/*
 * Connects a managed .NET view type, built on SkeletonView, to Android through Mono.Android, with
 * no methods overridden. Each constructor takes the same arguments as a SkeletonView constructor
 * and passes them to it, then hands the same values to the managed peer's activation. The
 * reference list holds Java objects on behalf of that peer until it asks for them to be cleared.
 */
package talnovo;

public class SkeletonFinancialDetailView
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the class with its managed counterpart; no methods are overridden.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailView, Bratero.WhiteLabel.Android.Common", SkeletonFinancialDetailView.class, __md_methods);
	}


	public SkeletonFinancialDetailView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		// Java requires super to run first, so SkeletonView's own setup is complete before the
		// managed peer is created.
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == SkeletonFinancialDetailView.class) {
			// The arguments are wrapped in an Object array, with the two int values boxed, and
			// matched by position to the colon-separated list of managed types.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public SkeletonFinancialDetailView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonFinancialDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SkeletonFinancialDetailView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Only the exact class activates; subclass instances skip this block.
		if (getClass () == SkeletonFinancialDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonFinancialDetailView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonFinancialDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonFinancialDetailView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first addition and grows with every later one, keeping each
		// added object reachable.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Emptying the list releases the Java-side hold on every object it held, while the list
		// itself is kept for reuse.
		if (refList != null)
			refList.clear ();
	}
}
