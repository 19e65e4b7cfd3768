/*
 * A file input fragment peer that takes view creation and destruction from
 * BaseFileInputRequestFragment_1 and forwards nothing itself. Each constructor activates this
 * class's managed type after the parent constructor finishes.
 */
package zalmerex;

public class FileInputRequestFragment
	extends zalmerex.BaseFileInputRequestFragment_1
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.FileInputRequestFragment, Bratero.WhiteLabel.Android.Declarations",
				FileInputRequestFragment.class, "");
	}


	public FileInputRequestFragment ()
	{
		super ();
		if (getClass () == FileInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.FileInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "", this, new java.lang.Object[] {  });
	}


	public FileInputRequestFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// Only an instance of exactly this class is activated here; a subclass activates its own
		// type instead.
		if (getClass () == FileInputRequestFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.FileInputRequestFragment, Bratero.WhiteLabel.Android.Declarations", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Repeated objects are stored again rather than merged.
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
