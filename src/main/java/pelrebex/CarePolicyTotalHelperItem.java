/*
 * Binds a managed view holder type to a Java class derived from BaseViewHolder_1. Registration
 * happens once in the static block. The constructor passes its View up to the superclass and then
 * activates the managed peer. The IGCUserPeer methods manage a lazily created list of held
 * references.
 */
package pelrebex;

public class CarePolicyTotalHelperItem
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CarePolicyTotalHelperItem, Bratero.WhiteLabel.Android.Insurance", CarePolicyTotalHelperItem.class, __md_methods);
	}


	public CarePolicyTotalHelperItem (android.view.View view)
	{
		super (view);
		// Activation is limited to direct instances of this class. The single View argument must
		// line up with the Android View signature string.
		if (getClass () == CarePolicyTotalHelperItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.CarePolicyTotalHelperItem, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * The list is null until the first object is added.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Has no effect when nothing has been added yet.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
