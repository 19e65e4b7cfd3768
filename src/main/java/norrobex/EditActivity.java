/*
 * Registers a Java flow activity with the Mono runtime under its managed type name and, on
 * construction, activates the managed peer that supplies its behaviour.
 */
package norrobex;

import crc64a1b493c6fc208ff6.BaseFlowActivity_1;

public class EditActivity
	extends BaseFlowActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Left empty, so registration binds no native method overrides for this class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.EditActivity, Bratero.WhiteLabel.Android.PatientTransport", EditActivity.class, __md_methods);
	}


	public EditActivity ()
	{
		super ();
		if (getClass () == EditActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.EditActivity, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}


	public EditActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Skipped for subclasses, which activate their own peer; the int argument is passed on
		// unchanged as the managed constructor's only parameter.
		if (getClass () == EditActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.EditActivity, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		if (refList != null)
			refList.clear ();
	}
}
