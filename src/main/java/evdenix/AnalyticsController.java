/*
 * Java-side peer of a managed analytics controller. The static block registers the class with the
 * Mono runtime, the constructor asks TypeManager to create the matching managed object, and the
 * reference methods hold or release Java objects for that object.
 */
package evdenix;

import teldevio.AnalyticsClient;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AnalyticsController
	extends AnalyticsClient
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty, so registration binds no Java method of this class to a managed override.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Core.Controllers.AnalyticsController, Bratero.WhiteLabel.Core.AppChat", AnalyticsController.class, __md_methods);
	}


	public AnalyticsController ()
	{
		super ();
		// Only an exact instance activates here, so a subclass's constructor activates its own
		// managed type once.
		if (getClass () == AnalyticsController.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Core.Controllers.AnalyticsController, Bratero.WhiteLabel.Core.AppChat", "", this, new Object[] {  });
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
		if (refList != null)
			refList.clear ();
	}
}
