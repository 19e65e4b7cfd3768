/*
 * An abstract fragment base whose view creation and destruction are carried out by a managed
 * implementation through two native methods registered in the static block. Subclasses in this
 * package inherit both, so their views are built and torn down through here. Because the class is
 * abstract, the exact-class check in each constructor is left to concrete subclasses, which
 * activate their own managed types.
 */
package zalmerex;

public abstract class BaseFileInputRequestFragment_1
	extends tallelor.BaseInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
		"n_onDestroy:()V:GetOnDestroyHandler\n" +
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.BaseFileInputRequestFragment`1, Bratero.WhiteLabel.Android.Declarations",
				BaseFileInputRequestFragment_1.class, __md_methods);
	}


	public BaseFileInputRequestFragment_1 ()
	{
		super ();
		if (getClass () == BaseFileInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.BaseFileInputRequestFragment`1, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public BaseFileInputRequestFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseFileInputRequestFragment_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.BaseFileInputRequestFragment`1, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	/**
	 * The view returned becomes the fragment's root view; Fragment accepts null here, meaning the
	 * fragment shows no UI.
	 */
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	/**
	 * Fragment throws SuperNotCalledException if its base onDestroy is not reached, so the managed
	 * implementation has to call through to it.
	 */
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();

	/**
	 * Created lazily, so a peer that never receives a reference allocates no list.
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
