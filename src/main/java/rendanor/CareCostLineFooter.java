/*
 * Backs a managed LinearLayout subclass with a Java view, so it can be built from code or inflated
 * from XML. Each of the three constructors first calls the matching LinearLayout constructor and
 * then activates the managed object. Each passes a signature string that names the same argument
 * types in the same order. The reference methods keep handed-over objects reachable until cleared.
 */
package rendanor;

public class CareCostLineFooter extends android.widget.LinearLayout implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Bratero.WhiteLabel.Android.Base", CareCostLineFooter.class, __md_methods);
	}

	public CareCostLineFooter (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		// The signature maps p0, p1 and p2 to managed Context, IAttributeSet and Int32, separated
		// by colons. The argument array must follow that order.
		if (getClass () == CareCostLineFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0, p1, p2 });
	}


	/**
	 * Two-argument form, the one the layout inflater calls when building this view from XML
	 * attributes.
	 */
	public CareCostLineFooter (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == CareCostLineFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}


	/**
	 * Context-only form for creation in code. Its signature lists only Context.
	 */
	public CareCostLineFooter (android.content.Context p0)
	{
		super (p0);
		if (getClass () == CareCostLineFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CareCostLineFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so views that never receive a reference allocate no list.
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
