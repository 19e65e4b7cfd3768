/*
 * Binds a managed view holder to Java by extending BaseListItemItem, with its own registration,
 * activation and reference list.
 */
package rendanor;

public class ColoredBaseListItemItem extends rendanor.BaseListItemItem implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.ColoredBaseListItemItem, Bratero.WhiteLabel.Android.Base", ColoredBaseListItemItem.class, __md_methods);
	}

	public ColoredBaseListItemItem (android.view.View p0)
	{
		super (p0);
		// Worked trace: new ColoredBaseListItemItem(v) runs BaseListItemItem(v), whose check fails
		// because getClass() is this class. The check here then succeeds, so activation happens
		// exactly once.
		if (getClass () == ColoredBaseListItemItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.ColoredBaseListItemItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// This override does not call super, so the parent's refList is unused for these
		// instances.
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
