/*
 * Abstract tab-fragment peer for a managed generic policy-year fragment. It is registered with the
 * Mono runtime under its generic type name, where backtick-1 marks one type parameter. Concrete
 * subclasses perform the managed activation. The reference list keeps Java objects supplied by the
 * runtime reachable from this fragment.
 */
package teltevik;

import crc643d1432e6b11bb800.BaseTabFragment_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public abstract class PolicyYearFragment_1
	extends BaseTabFragment_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyYearFragment`1, Bratero.WhiteLabel.Android.Insurance", PolicyYearFragment_1.class, __md_methods);
	}


	public PolicyYearFragment_1 ()
	{
		super ();
		// The class is abstract, so this comparison fails for every real instance, and the
		// subclass constructor performs activation instead.
		if (getClass () == PolicyYearFragment_1.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyYearFragment`1, Bratero.WhiteLabel.Android.Insurance", "", this, new Object[] {  });
	}


	public PolicyYearFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		// Same pattern with one System.Int32 argument; the layout id also reaches the Java
		// superclass.
		if (getClass () == PolicyYearFragment_1.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyYearFragment`1, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new Object[] { contentLayoutId });
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		// Lazily allocated; every object added stays referenced until the next
		// monodroidClearReferences call.
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
