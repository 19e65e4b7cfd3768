/*
 * Links a Java HTML screen activity to its managed type in the Mono runtime. Registration happens
 * once at class load; construction then activates the managed peer, and the reference list keeps
 * Java objects reachable for as long as the managed side needs them.
 */
package norrobex;

import crc643d1432e6b11bb800.BaseHtmlActivity_1;

public class ContactActivity
	extends BaseHtmlActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.ContactActivity, Bratero.WhiteLabel.Android.PatientTransport", ContactActivity.class, __md_methods);
	}


	public ContactActivity ()
	{
		super ();
		if (getClass () == ContactActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.ContactActivity, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}


	public ContactActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ContactActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.ContactActivity, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Allocated on the first add, so a peer that never receives a reference keeps it null and
	 * clearing is then a no-op.
	 */
	private java.util.ArrayList refList;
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
