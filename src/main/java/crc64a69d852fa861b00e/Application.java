/*
 * The concrete Application subclass of the abstract BaseApplication_2, bound to a managed type.
 * With an empty method table it overrides nothing, so onCreate comes from BaseApplication_2, which
 * forwards it to native code.
 */
package crc64a69d852fa861b00e;


public class Application
	extends crc64fac3492c1f389f1d.BaseApplication_2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Application, Bratero.WhiteLabel.Android", Application.class, __md_methods);
	}


	public Application ()
	{
		super ();
		// BaseApplication_2's own check fails for this class, so this is the one activation.
		if (getClass () == Application.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Application, Bratero.WhiteLabel.Android", "", this, new java.lang.Object[] {  });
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
