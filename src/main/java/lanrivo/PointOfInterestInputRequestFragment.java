/*
 * A Java peer for a managed fragment built on tallelor.BaseSearchInputRequestFragment_1. Both
 * constructors delegate to the parent and then activate the managed counterpart, but only when the
 * instance is exactly this class. The registration lists no methods, and the reference list serves
 * the runtime's IGCUserPeer callbacks.
 */
package lanrivo;

public class PointOfInterestInputRequestFragment
	extends tallelor.BaseSearchInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs at class load and pairs this class with the managed type named in the string.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.PointOfInterestInputRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", PointOfInterestInputRequestFragment.class, __md_methods);
	}


	public PointOfInterestInputRequestFragment ()
	{
		super ();
		if (getClass () == PointOfInterestInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.PointOfInterestInputRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}

	public PointOfInterestInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// A subclass instance skips this activation, so that its own constructor activates the
		// right managed type.
		if (getClass () == PointOfInterestInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.PointOfInterestInputRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each add appends, and duplicates are kept.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null guard covers a peer that never received a reference.
		if (refList != null)
		    refList.clear ();
	}
}
