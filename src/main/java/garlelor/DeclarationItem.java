/*
 * Java peer for a managed list-item view holder. The view passed in goes to the Java superclass
 * and is also forwarded to the managed constructor. The managed type is registered with the Mono
 * runtime when the class loads.
 */
package garlelor;

import android.view.View;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DeclarationItem
	extends BaseViewHolder_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.UI.ViewHolders.ListItems.DeclarationItem, Bratero.WhiteLabel.Android.Declarations", DeclarationItem.class, __md_methods);
	}


	public DeclarationItem (View view)
	{
		super (view);
		// Skipped in subclasses, so only the most derived constructor creates the managed object,
		// using a signature naming the single Android.Views.View parameter.
		if (getClass () == DeclarationItem.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.ViewHolders.ListItems.DeclarationItem, Bratero.WhiteLabel.Android.Declarations", "Android.Views.View, Mono.Android", this, new Object[] { view });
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
		// Empties the list but keeps it; a null list means nothing was ever added.
		if (refList != null)
			refList.clear ();
	}
}
