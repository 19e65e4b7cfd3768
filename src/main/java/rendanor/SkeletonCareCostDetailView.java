/*
 * Skeleton view subclass whose Java side only forwards construction. Each of its four constructors
 * calls the matching SkeletonView constructor, then activates the managed peer with the same
 * arguments. Loading the class registers it with the Mono runtime and declares no forwarded
 * methods, so all behaviour comes from the superclass and the managed peer. The reference list
 * keeps runtime-added objects reachable.
 */
package rendanor;

public class SkeletonCareCostDetailView
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration happens once per class load and must precede any instance, since activation
		// looks up this managed type name.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Bratero.WhiteLabel.Android.Base", SkeletonCareCostDetailView.class, __md_methods);
	}


	public SkeletonCareCostDetailView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The check excludes subclasses. The type list gives two int parameters for the style
		// attribute and style resource.
		if (getClass () == SkeletonCareCostDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public SkeletonCareCostDetailView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three-argument form: context, attributes and default style attribute, each matched to
		// its managed type.
		if (getClass () == SkeletonCareCostDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SkeletonCareCostDetailView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// This overload is the one used when the view is inflated from XML with attributes.
		if (getClass () == SkeletonCareCostDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonCareCostDetailView (android.content.Context context)
	{
		super (context);
		// A context-only constructor, for creating the view in code.
		if (getClass () == SkeletonCareCostDetailView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.SkeletonCareCostDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Holds references the runtime adds, so they live as long as this view's peer.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means views that receive no reference keep a null list, which the clear
		// method tolerates.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
