/*
 * Java-side peer of a managed view holder built on BaseViewHolder_1. Its registration string holds
 * no methods. Construction wraps one View and activates the managed type, and the reference list
 * holds objects the managed side needs kept alive.
 */
package pelrebex;

public class ConditionItemWrapper
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionItemWrapper, Bratero.WhiteLabel.Android.Insurance", ConditionItemWrapper.class, __md_methods);
	}


	public ConditionItemWrapper (android.view.View view)
	{
		super (view);
		// Only a direct ConditionItemWrapper activates here. The view is matched to the Android
		// View parameter named in the signature string.
		if (getClass () == ConditionItemWrapper.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionItemWrapper, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Appends to a list that is allocated only when the first reference arrives.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
