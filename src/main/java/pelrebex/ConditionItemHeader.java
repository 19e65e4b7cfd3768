/*
 * Connects a managed view holder type to a Java subclass of BaseViewHolder_1. No methods are bound
 * for dispatch, so the class only constructs around a View, activates its managed counterpart, and
 * keeps a list of references for the runtime.
 */
package pelrebex;

public class ConditionItemHeader
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionItemHeader, Bratero.WhiteLabel.Android.Insurance", ConditionItemHeader.class, __md_methods);
	}


	public ConditionItemHeader (android.view.View view)
	{
		super (view);
		// The exact-class test leaves activation of subclasses to their own constructors. The
		// array passes the view in the order the signature string names.
		if (getClass () == ConditionItemHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.ConditionItemHeader, Bratero.WhiteLabel.Android.Insurance", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add and may hold the same object more than once.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Emptying the list keeps the list object itself, so later adds reuse it.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
