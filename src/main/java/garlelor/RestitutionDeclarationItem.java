/*
 * Java peer of a managed view holder for restitution declaration rows. Loading the class registers
 * its managed type name with the Mono runtime. The constructor passes the row view both to the
 * Java superclass and, via TypeManager.Activate, to the managed constructor.
 */
package garlelor;

import android.view.View;

import crc645d1329f78c83e6a4.BaseViewHolder_1;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class RestitutionDeclarationItem
	extends BaseViewHolder_1
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.UI.ViewHolders.ListItems.RestitutionDeclarationItem, Bratero.WhiteLabel.Android.Declarations", RestitutionDeclarationItem.class, __md_methods);
	}


	public RestitutionDeclarationItem (View view)
	{
		super (view);
		// The one-element argument array lines up with the one entry, Android.Views.View, in the
		// signature string.
		if (getClass () == RestitutionDeclarationItem.class)
			TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.ViewHolders.ListItems.RestitutionDeclarationItem, Bratero.WhiteLabel.Android.Declarations", "Android.Views.View, Mono.Android", this, new Object[] { view });
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		// Created lazily; each added object stays strongly referenced from this holder until
		// monodroidClearReferences runs.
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
