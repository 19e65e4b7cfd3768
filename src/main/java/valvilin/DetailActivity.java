/*
 * Java peer for a managed care-card detail activity. The class registers its managed type name
 * with the Mono runtime when loaded. Each constructor first builds the Java superclass, then
 * activates the managed object with a signature string describing its arguments.
 */
package valvilin;

import lansaza.AppActivity_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DetailActivity
	extends AppActivity_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.CareCard.DetailActivity, Bratero.WhiteLabel.Android.Insurance", DetailActivity.class, __md_methods);
	}


	public DetailActivity ()
	{
		super ();
		// Only an exact DetailActivity activates here; a subclass leaves activation to its own
		// constructor so it happens once.
		if (getClass () == DetailActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.CareCard.DetailActivity, Bratero.WhiteLabel.Android.Insurance", "", this, new Object[] {  });
	}


	public DetailActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId is sent to both sides: the Java superclass and the managed constructor
		// typed System.Int32.
		if (getClass () == DetailActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.CareCard.DetailActivity, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new Object[] { contentLayoutId });
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		// Created on the first add; held objects stay reachable as long as this activity object
		// does, until cleared.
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
