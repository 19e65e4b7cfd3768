/*
 * Peer of a managed tab view built on SkeletonTabView, with no behavior of its own on the Java
 * side. The static block registers it with the Mono runtime and no forwarded methods. The three
 * view constructors let it be created in code or from layout XML. Each one activates the managed
 * counterpart after the superclass has been constructed.
 */
package valderen;

public class FinancialSkeletonTabView
	extends garrelio.SkeletonTabView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Bratero.WhiteLabel.Android.Common", FinancialSkeletonTabView.class, __md_methods);
	}


	public FinancialSkeletonTabView (android.content.Context context)
	{
		super (context);
		// If this view is subclassed in Java, the subclass constructor activates its own managed
		// type, and this call is skipped.
		if (getClass () == FinancialSkeletonTabView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public FinancialSkeletonTabView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The attrs argument comes from the inflater when the view appears in a layout file, and
		// it is passed on to the managed side.
		if (getClass () == FinancialSkeletonTabView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public FinancialSkeletonTabView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The third argument is a theme attribute for default styling, where 0 means none. It
		// reaches managed code as System.Int32.
		if (getClass () == FinancialSkeletonTabView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialSkeletonTabView, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Holding the object in this Java list keeps it from being collected while the list keeps
		// it.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// After clearing, the view no longer keeps those objects alive through this list.
		if (refList != null)
			refList.clear ();
	}
}
