/*
 * Concrete Java peer for a text input-request fragment, built the same way as the date variant.
 * onCreateView is registered in the static block and passed to managed code, which supplies the
 * view. Both constructors build the base fragment first and then, for this exact class only,
 * activate the managed peer, optionally with a content layout id.
 */
package tallelor;

public class TextInputRequestFragment
	extends tallelor.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Only one method is registered, and any other fragment callbacks fall through to the base
		// peer classes.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.TextInputRequestFragment, Bratero.WhiteLabel.Android.SelfArrange", TextInputRequestFragment.class, __md_methods);
	}


	public TextInputRequestFragment ()
	{
		super ();
		if (getClass () == TextInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.TextInputRequestFragment, Bratero.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
	}


	public TextInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// Wrapping the int and naming its managed type lets the runtime choose the one-argument
		// constructor overload.
		if (getClass () == TextInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.Screens.InputRequests.TextInputRequestFragment, Bratero.WhiteLabel.Android.SelfArrange", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	/**
	 * The inflater, container and saved state pass straight through, and a null savedInstanceState
	 * means there is no earlier state to restore.
	 */
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	/**
	 * Created on first use and kept after clearing.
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
