/*
 * Binds a managed view holder to Java on top of BaseListItemItem. It reuses the parent's
 * construction and adds its own registration, activation and reference list.
 */
package rendanor;

public class BaseListItemViewNoDivider extends rendanor.BaseListItemItem implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.BaseListItemViewNoDivider, Bratero.WhiteLabel.Android.Base", BaseListItemViewNoDivider.class, __md_methods);
	}

	public BaseListItemViewNoDivider (android.view.View p0)
	{
		super (p0);
		// The parent constructor skipped activation because getClass() is this type. This check
		// activates the object once, under this class's managed name.
		if (getClass () == BaseListItemViewNoDivider.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.BaseListItemViewNoDivider, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Overrides the parent's method without calling super, so references land in this class's
		// own refList and the parent's list stays null for these instances.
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
