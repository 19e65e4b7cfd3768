/*
 * Abstract Java peer for a generic number input-request fragment, layered on the input-request
 * fragment peer. Its one registered method, onCreateView, hands the inflater, container and saved
 * state to managed code, which builds and returns the fragment view. Because the class is
 * abstract, it is instantiated only through subclasses, and the class-equality checks in its
 * constructors leave activation to the concrete subclass.
 */
package tallelor;

public abstract class BaseNumberInputRequestFragment_1
	extends tallelor.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry routes the fragment lifecycle method onCreateView to the managed handler for
		// that exact signature.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseNumberInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", BaseNumberInputRequestFragment_1.class, __md_methods);
	}


	public BaseNumberInputRequestFragment_1 ()
	{
		super ();
		if (getClass () == BaseNumberInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseNumberInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
	}


	public BaseNumberInputRequestFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id goes to the base constructor first, so the base fragment is set up before
		// any managed activation.
		if (getClass () == BaseNumberInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.BaseNumberInputRequestFragment`1, Bratero.WhiteLabel.Android.SelfArrange", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	/**
	 * Called by the fragment framework when the view is needed, and the returned view becomes the
	 * fragment's root view.
	 */
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Leaves the list in place after clearing.
		if (refList != null)
			refList.clear ();
	}
}
