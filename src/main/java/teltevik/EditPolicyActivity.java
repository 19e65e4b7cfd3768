/*
 * Java peer of a managed policy-editing activity. Loading the class registers it with the Mono
 * runtime under its managed type name. Either constructor builds the Java superclass, then creates
 * the managed instance. The second constructor's content layout id goes to the superclass and is
 * also passed on as a System.Int32.
 */
package teltevik;

import lansaza.AppListActivity_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class EditPolicyActivity
	extends AppListActivity_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty, so registration binds no Java method of this class to a managed override.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.EditPolicyActivity, Bratero.WhiteLabel.Android.Insurance", EditPolicyActivity.class, __md_methods);
	}


	public EditPolicyActivity ()
	{
		super ();
		if (getClass () == EditPolicyActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.EditPolicyActivity, Bratero.WhiteLabel.Android.Insurance", "", this, new Object[] {  });
	}


	public EditPolicyActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int is boxed into the Object array and matched to the System.Int32 entry of the
		// signature string.
		if (getClass () == EditPolicyActivity.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.Screens.Policy.EditPolicyActivity, Bratero.WhiteLabel.Android.Insurance", "System.Int32, System.Private.CoreLib", this, new Object[] { contentLayoutId });
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		// Built only on first use; repeated adds of the same object are all kept, since ArrayList
		// allows duplicates.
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
