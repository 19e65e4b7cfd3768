/*
 * Wraps a Java HTML screen activity around its managed type: class load registers it with the Mono
 * runtime, and each constructor activates the matching managed constructor once the base class is
 * built.
 */
package norrobex;

import crc643d1432e6b11bb800.BaseHtmlActivity_1;

public class TermsActivity
	extends BaseHtmlActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TermsActivity, Bratero.WhiteLabel.Android.PatientTransport", TermsActivity.class, __md_methods);
	}


	public TermsActivity ()
	{
		super ();
		// Only the exact class activates here, preventing a second activation when a subclass
		// constructor also does.
		if (getClass () == TermsActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TermsActivity, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}


	public TermsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == TermsActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.TermsActivity, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	/**
	 * Keeps a strong Java reference so the object is not collected while the managed peer still
	 * refers to it.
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
