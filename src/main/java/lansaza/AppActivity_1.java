/*
 * Java-side peer of an abstract managed activity, with no lifecycle logic of its own. The static
 * block registers the class with the Mono runtime and names onResume, onPause and onStop as
 * methods whose bodies run in managed code. Each of those overrides only forwards to its native
 * stub. The constructors create the managed counterpart only when this exact class is built, and
 * refList holds Java objects that the runtime asks to keep reachable.
 */
package lansaza;

public abstract class AppActivity_1
	extends crc64fac3492c1f389f1d.BaseActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name:JNI signature:handler and ends in a newline. "()V" means no
		// arguments and a void return. The closing empty string only ends the concatenation.
		__md_methods = 
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"";
		// This runs once, when the class loads, so registration is done before any constructor or
		// forwarded method can run.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.AppActivity`1, Bratero.WhiteLabel.Android.Base", AppActivity_1.class, __md_methods);
	}


	public AppActivity_1 ()
	{
		super ();
		// The exact-class test keeps activation to one per object. For new FinancialTabActivity(),
		// this check fails because getClass() is the subclass, and only the subclass constructor
		// activates.
		if (getClass () == AppActivity_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.AppActivity`1, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public AppActivity_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == AppActivity_1.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.AppActivity`1, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Adding the same object twice stores it twice, and null is accepted, since ArrayList
		// allows both.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated. Before any add, refList is null and
		// nothing happens.
		if (refList != null)
			refList.clear ();
	}
}
