/*
 * Java peer registered with the Mono runtime for a managed monitoring controller. Each constructor
 * builds the Java superclass with no argument, then activates the managed counterpart through
 * TypeManager. refList keeps objects handed over by the runtime reachable until cleared.
 */
package evdenix;

import midanix.MonitoringClient;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MonitoringController
	extends MonitoringClient
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Core.Controllers.MonitoringController, Bratero.WhiteLabel.Core.AppChat", MonitoringController.class, __md_methods);
	}


	public MonitoringController ()
	{
		super ();
		// An empty signature string selects the managed parameterless constructor.
		if (getClass () == MonitoringController.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Core.Controllers.MonitoringController, Bratero.WhiteLabel.Core.AppChat", "", this, new Object[] {  });
	}


	public MonitoringController (String s)
	{
		super ();
		// The signature names one managed parameter, System.String, matching the single array
		// element; s reaches only the managed constructor, since super() takes nothing.
		if (getClass () == MonitoringController.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Core.Controllers.MonitoringController, Bratero.WhiteLabel.Core.AppChat", "System.String, System.Private.CoreLib", this, new Object[] { s });
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		// The list is created on the first add, so a peer that never receives references allocates
		// nothing.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
