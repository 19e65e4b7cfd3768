/*
 * An activity subclass of BaseActivity_1 bound to a managed generic type. Construction follows a
 * fixed order: the Android superclass chain runs, then the exact-class check decides whether this
 * class activates the peer. It overrides no Java methods.
 */
package crc643d1432e6b11bb800;


public class BaseImageActivity_1
	extends crc64fac3492c1f389f1d.BaseActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registration must come before activation, and the static initializer guarantees this
		// because it runs before the first constructor.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.Base.BaseImageActivity`1, Bratero.WhiteLabel.Android.Base", BaseImageActivity_1.class, __md_methods);
	}


	public BaseImageActivity_1 ()
	{
		super ();
		if (getClass () == BaseImageActivity_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.Base.BaseImageActivity`1, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseImageActivity_1 (int contentLayoutId)
	{
		// If a subclass of this activity is constructed, this check is false, and the subclass
		// supplies the Int32 activation itself.
		super (contentLayoutId);
		if (getClass () == BaseImageActivity_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.Base.BaseImageActivity`1, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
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
