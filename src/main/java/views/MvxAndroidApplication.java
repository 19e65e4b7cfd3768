/*
 * An abstract Application peer that is registered with the Mono runtime under an MvvmCross type
 * name. The constructor activates that managed type only for an exact-class instance, and refList
 * holds each object given to monodroidAddReference until the list is cleared.
 */
package views;


public abstract class MvxAndroidApplication
	extends android.app.Application
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("MvvmCross.Platforms.Android.Views.MvxAndroidApplication, MvvmCross", MvxAndroidApplication.class, __md_methods);
	}


	public MvxAndroidApplication ()
	{
		super ();
		if (getClass () == MvxAndroidApplication.class) {
			mono.android.TypeManager.Activate ("MvvmCross.Platforms.Android.Views.MvxAndroidApplication, MvvmCross", "", this, new java.lang.Object[] {  });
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
