/*
 * Java peer for a managed care-card list activity. Class loading registers the managed type with
 * the Mono runtime. The constructors build the Java superclass and then ask TypeManager to create
 * the managed twin. refList holds Java objects the runtime attaches to this activity.
 */
package valvilin;

import lansaza.AppActivity_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ListActivity
	extends AppActivity_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.CareCard.ListActivity, Bratero.WhiteLabel.Android.Insurance", ListActivity.class, __md_methods);
	}


	public ListActivity ()
	{
		super ();
		// Skipped for subclasses, which activate their own managed type; an empty signature picks
		// the parameterless managed constructor.
		if (getClass () == ListActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.CareCard.ListActivity, Bratero.WhiteLabel.Android.Insurance", "", this, new Object[] {  });
	}


	public ListActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature entry System.Int32 matches the single boxed contentLayoutId in the
		// argument array.
		if (getClass () == ListActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.CareCard.ListActivity, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new Object[] { contentLayoutId });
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
		// Clearing keeps the list object for later adds; nothing happens if no reference was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
