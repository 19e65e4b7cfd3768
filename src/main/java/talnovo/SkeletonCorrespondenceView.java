/*
 * Exposes a managed .NET subclass of SkeletonView to Android through Mono.Android without
 * overriding any behaviour. The four constructors mirror SkeletonView's: each calls the matching
 * super constructor first and then activates the managed peer with the same arguments. The
 * reference list is filled and cleared by the managed side to tie the lifetimes of Java objects to
 * this view.
 */
package talnovo;

public class SkeletonCorrespondenceView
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceView, Bratero.WhiteLabel.Android.Common", SkeletonCorrespondenceView.class, __md_methods);
	}


	public SkeletonCorrespondenceView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// For a subclass instance getClass differs, and activation is skipped here.
		if (getClass () == SkeletonCorrespondenceView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public SkeletonCorrespondenceView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonCorrespondenceView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SkeletonCorrespondenceView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonCorrespondenceView.class) {
			// Android layout inflation calls this two-argument form, so a view declared in XML is
			// activated through this path.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonCorrespondenceView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonCorrespondenceView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.UI.Elements.Skeleton.SkeletonCorrespondenceView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	// Keeps objects referenced by the managed peer reachable from Java.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first reference, and ArrayList accepts both duplicates
		// and null.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated for later additions; when nothing was ever added, this
		// does nothing.
		if (refList != null)
			refList.clear ();
	}
}
