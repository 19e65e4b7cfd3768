/**
 * Java peer for a managed payment fragment type that extends valderen.FinancialPaymentFragment_1.
 * The class registers with the Mono runtime when it loads, and with an empty method table it adds
 * no callbacks of its own. Constructors activate the managed object after super returns, only when
 * getClass() is NotPaidFragment. monodroidAddReference allocates refList on first use, and
 * monodroidClearReferences tolerates the case where nothing was ever added.
 */
public class NotPaidFragment
	extends valderen.FinancialPaymentFragment_1
	implements
		mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.NotPaidFragment, Bratero.WhiteLabel.Android.Common", NotPaidFragment.class, __md_methods);
	}


	public NotPaidFragment ()
	{
		super ();
		if (getClass () == NotPaidFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.NotPaidFragment, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}


	public NotPaidFragment (int p0)
	{
		super (p0);
		if (getClass () == NotPaidFragment.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.NotPaidFragment, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
	}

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
