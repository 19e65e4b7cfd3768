/*
 * Plain Java object with no Android base class, paired with a managed .NET object. Registration at
 * class load binds no methods. The no-argument constructor activates the managed peer only for
 * this exact class.
 */
package elvarex;

public class JavaHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Extensions.JavaHolder, Freed.Android.Base.Mvx", JavaHolder.class, __md_methods);
	}


	public JavaHolder ()
	{
		super ();
		if (getClass () == JavaHolder.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Extensions.JavaHolder, Freed.Android.Base.Mvx", "", this, new java.lang.Object[] {  });
		}
	}

	/**
	 * Holds objects added by the runtime so they stay reachable while this object is.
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
		if (refList != null)
			refList.clear ();
	}
}
