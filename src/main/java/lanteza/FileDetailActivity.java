/*
 * Binds an activity built on BaseFileDetailActivity_1 to its managed peer. It forwards no
 * callbacks itself, so its behaviour comes from the superclass. The two constructors follow
 * super() with activation, and refList pins objects for the managed side.
 */
package lanteza;

public class FileDetailActivity
	extends crc643d1432e6b11bb800.BaseFileDetailActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.File.FileDetailActivity, Bratero.WhiteLabel.Android.Base", FileDetailActivity.class, __md_methods);
	}


	public FileDetailActivity ()
	{
		super ();
		// The default constructor activates with an empty signature string and an empty argument
		// array.
		if (getClass () == FileDetailActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.FileDetailActivity, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public FileDetailActivity (int layoutId)
	{
		super (layoutId);
		// The layout id is passed to the superclass first. It is then boxed into the array and
		// described as System.Int32 for the managed constructor.
		if (getClass () == FileDetailActivity.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.FileDetailActivity, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add and grows without limit until it is cleared.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// This does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
