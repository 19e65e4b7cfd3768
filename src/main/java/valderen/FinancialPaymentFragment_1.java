/*
 * Registers this fragment class with the Mono Android runtime under a managed type name when the
 * class loads. Each constructor calls the BaseFragment_1 constructor first and then activates the
 * managed counterpart, but only for an exact instance of this class.
 */
package valderen;


public class FinancialPaymentFragment_1
	extends crc64fac3492c1f389f1d.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialPaymentFragment`1, Bratero.WhiteLabel.Android.Common", FinancialPaymentFragment_1.class, __md_methods);
	}


	public FinancialPaymentFragment_1 ()
	{
		super ();
		if (getClass () == FinancialPaymentFragment_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialPaymentFragment`1, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
		}
	}


	public FinancialPaymentFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FinancialPaymentFragment_1.class) {
			// The int constructor names the managed parameter type and passes contentLayoutId in
			// the argument array, so the managed constructor taking an int receives the same
			// layout id.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.FinancialPaymentFragment`1, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
