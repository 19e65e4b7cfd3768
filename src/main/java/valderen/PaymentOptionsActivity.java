/*
 * Activity peer built on AppActivity_1, with no forwarded methods of its own. It inherits the
 * forwarding of onResume, onPause and onStop from AppActivity_1. Its constructors pass
 * construction up the chain and then activate this managed type only for this exact class.
 */
package valderen;

public class PaymentOptionsActivity
	extends lansaza.AppActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.PaymentOptionsActivity, Bratero.WhiteLabel.Android.Common", PaymentOptionsActivity.class, __md_methods);
	}


	public PaymentOptionsActivity ()
	{
		super ();
		// Built through the no-argument constructor, the managed type is activated with an empty
		// signature and no arguments.
		if (getClass () == PaymentOptionsActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.PaymentOptionsActivity, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public PaymentOptionsActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id is passed both to AppActivity_1 and to the managed constructor. Its value
		// is not checked here.
		if (getClass () == PaymentOptionsActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.PaymentOptionsActivity, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Objects accumulate here until the runtime calls monodroidClearReferences.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
