/*
 * An abstract Application layer over views.MvxAndroidApplication_2 whose managed type has two
 * generic parameters, marked `2. Its only method, onCreate, is routed to native code through the
 * method table, and Application inherits this routing.
 */
package crc64fac3492c1f389f1d;


public abstract class BaseApplication_2
	extends views.MvxAndroidApplication_2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// This entry binds n_onCreate, taking no arguments and returning void, to the handler
		// named here.
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"";
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Lifecycle.BaseApplication`2, Freed.Android.Base.Mvx", BaseApplication_2.class, __md_methods);
	}


	public BaseApplication_2 ()
	{
		super ();
		if (getClass () == BaseApplication_2.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Lifecycle.BaseApplication`2, Freed.Android.Base.Mvx", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Only the native call runs here, and this Java code does not call super.onCreate.
	 */
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();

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
