/*
 * Binds an AppCompatActivity to a managed generic type and is the shared parent of the activity
 * classes in this document. It activates its peer only when built as itself, which leaves each
 * subclass to activate its own type after this constructor returns.
 */
package crc64fac3492c1f389f1d;


public class BaseActivity_1
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Every activity subclass here runs this block first, because the superclass is
		// initialised before the subclass.
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Lifecycle.BaseActivity`1, Freed.Android.Base.Mvx", BaseActivity_1.class, __md_methods);
	}


	public BaseActivity_1 ()
	{
		super ();
		// For any subclass, getClass() differs, so this call is skipped.
		if (getClass () == BaseActivity_1.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Lifecycle.BaseActivity`1, Freed.Android.Base.Mvx", "", this, new java.lang.Object[] {  });
		}
	}


	public BaseActivity_1 (int contentLayoutId)
	{
		// AppCompatActivity(int) takes the layout id, and the managed Int32 constructor receives
		// the same value.
		super (contentLayoutId);
		if (getClass () == BaseActivity_1.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Lifecycle.BaseActivity`1, Freed.Android.Base.Mvx", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
