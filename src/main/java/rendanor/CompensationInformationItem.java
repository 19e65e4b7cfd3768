/*
 * Gives a managed view holder a Java object. Class loading registers it, the constructor activates
 * the managed counterpart after the base holder exists, and references added at runtime are held
 * until cleared.
 */
package rendanor;

public class CompensationInformationItem extends crc645d1329f78c83e6a4.BaseViewHolder_1 implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	private java.util.ArrayList refList;

	// Registers this Java peer with the managed runtime.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CompensationInformationItem, Bratero.WhiteLabel.Android.Base", CompensationInformationItem.class, __md_methods);
	}

	public CompensationInformationItem (android.view.View p0)
	{
		super (p0);
		// The managed type string after the class name describes p0 and must agree with the
		// one-element argument array.
		if (getClass () == CompensationInformationItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.CareCost.CompensationInformationItem, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
		if (refList != null)
			refList.clear ();
	}
}
