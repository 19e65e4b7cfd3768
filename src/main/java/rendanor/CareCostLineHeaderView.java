/*
 * Backs a managed LinearLayout subclass with a Java view. Class loading registers the type, and
 * each constructor runs the matching LinearLayout constructor before activating the managed object
 * with the same arguments. The managed type list is written out in parameter order. Objects passed
 * to monodroidAddReference stay reachable through refList until monodroidClearReferences empties
 * it.
 */
package rendanor;

public class CareCostLineHeaderView extends android.widget.LinearLayout implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Bratero.WhiteLabel.Android.Base", CareCostLineHeaderView.class, __md_methods);
	}

	/**
	 * Three-argument form: the int p2 is passed to LinearLayout as the default style attribute and
	 * to the managed side as Int32.
	 */
	public CareCostLineHeaderView (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		// Activation only when the instance is exactly this class. Any subclass would activate
		// itself with its own type name.
		if (getClass () == CareCostLineHeaderView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0, p1, p2 });
	}


	/**
	 * Inflation from XML uses this form, so it must stay if the view appears in layouts.
	 */
	public CareCostLineHeaderView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		// The type list drops Int32 here, matching the two-element argument array.
		if (getClass () == CareCostLineHeaderView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	public CareCostLineHeaderView (android.content.Context p0)
	{
		super (p0);
		if (getClass () == CareCostLineHeaderView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineHeaderView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}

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
		// Empties the list but keeps it allocated. A null check covers peers that never received a
		// reference.
		if (refList != null)
			refList.clear ();
	}
}
