/*
 * Java peer of a managed HTML-based policy-check activity. The static block runs at class load,
 * before any constructor, and registers the managed type name that the constructors then pass to
 * TypeManager.Activate. Each constructor activates the managed counterpart with arguments matching
 * its own parameters.
 */
package teltevik;

import crc643d1432e6b11bb800.BaseHtmlActivity_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PolicyCheckActivity
	extends BaseHtmlActivity_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyCheckActivity, Bratero.WhiteLabel.Android.Insurance", PolicyCheckActivity.class, __md_methods);
	}


	public PolicyCheckActivity ()
	{
		super ();
		// The empty signature string and empty argument array select the managed parameterless
		// constructor.
		if (getClass () == PolicyCheckActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyCheckActivity, Bratero.WhiteLabel.Android.Insurance", "", this, new Object[] {  });
	}


	public PolicyCheckActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// Here the signature holds a single System.Int32 entry, paired with the boxed
		// contentLayoutId.
		if (getClass () == PolicyCheckActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.PolicyCheckActivity, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new Object[] { contentLayoutId });
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// With a null list this does nothing, so calling it before any add has no effect.
		if (refList != null)
			refList.clear ();
	}
}
