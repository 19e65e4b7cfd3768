/*
 * Backs a Java flow activity with the managed screen type named in its registration. The static
 * block registers the class once, the constructors forward an optional layout id to the base class
 * before activating the managed peer, and the reference methods serve the runtime's
 * garbage-collection bridge.
 */
package norrobex;

import crc64a1b493c6fc208ff6.BaseFlowActivity_1;

public class RequestActivity
	extends BaseFlowActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.RequestActivity, Bratero.WhiteLabel.Android.PatientTransport", RequestActivity.class, __md_methods);
	}


	public RequestActivity ()
	{
		super ();
		if (getClass () == RequestActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.RequestActivity, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}


	public RequestActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == RequestActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.RequestActivity, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
