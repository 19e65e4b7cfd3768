/*
 * A Java peer for a managed fragment built on tallelor.BaseInputRequestFragment_1. Two
 * constructors forward to the parent, one taking nothing and one taking a content layout id, and
 * then activate the managed counterpart. It is the only file here that routes a lifecycle method
 * into managed code: onCreateView is listed in the registration table, and the Java override hands
 * its arguments to a native method bound through that table.
 */
package lanrivo;

public class AddressInputRequestFragment
	extends tallelor.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is a single entry: the native name, the JNI signature of onCreateView and the
		// managed handler getter, ending with a newline. The terminating empty string closes the
		// list.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.AddressInputRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", AddressInputRequestFragment.class, __md_methods);
	}


	public AddressInputRequestFragment ()
	{
		super ();
		// The empty signature string and empty array select the parameterless managed constructor.
		if (getClass () == AddressInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.AddressInputRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", "", this, new java.lang.Object[] {  });
	}

	public AddressInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == AddressInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.PatientTransport.Screens.InputRequest.AddressInputRequestFragment, Bratero.WhiteLabel.Android.PatientTransport", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Every call, with its arguments unchanged, goes to the managed implementation, and its
		// return value becomes the fragment's view.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	/**
	 * This method is resolved through the registration entry above. If that entry is removed, the
	 * call has no implementation to bind to.
	 */
	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Appends to the lazily created list, which keeps each object reachable while this
		// fragment is.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
		    refList.clear ();
	}
}
