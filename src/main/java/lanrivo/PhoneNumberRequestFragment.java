/*
 * A Java peer for a managed fragment built on tallelor.BaseNumberInputRequestFragment_1. It has a
 * parameterless constructor and a layout-id constructor. Each forwards to the parent and then
 * activates the managed type with a matching signature. No methods are registered, so all fragment
 * behaviour on the Java side is inherited.
 */
package lanrivo;

public class PhoneNumberRequestFragment
	extends tallelor.BaseNumberInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.PhoneNumberRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", PhoneNumberRequestFragment.class, __md_methods);
	}


	public PhoneNumberRequestFragment ()
	{
		super ();
		// Activating with no arguments pairs this instance with the managed parameterless
		// constructor.
		if (getClass () == PhoneNumberRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.PhoneNumberRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}

	public PhoneNumberRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int is passed to the parent first and then repeated to the managed side as
		// System.Int32.
		if (getClass () == PhoneNumberRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.PhoneNumberRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Runtime-held strong references, null until first needed.
	 */
	private java.util.ArrayList refList;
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
		// Clearing empties the list but keeps the allocated list.
		if (refList != null)
		    refList.clear ();
	}
}
