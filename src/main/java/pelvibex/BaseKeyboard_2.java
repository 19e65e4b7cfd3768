/*
 * Abstract LinearLayout peer registered with the Mono runtime for a managed generic keyboard
 * widget. Its three constructors mirror the standard view constructors. Each passes the same
 * arguments to the Java superclass and, through TypeManager, to the managed side. refList lets the
 * runtime keep Java objects attached to this view.
 */
package pelvibex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public abstract class BaseKeyboard_2
	extends LinearLayout
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The backtick-2 suffix is the managed name of a generic type with two type parameters.
		mono.android.Runtime.register ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", BaseKeyboard_2.class, __md_methods);
	}


	public BaseKeyboard_2 (Context context, AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Since the class is abstract, getClass() is always a concrete subclass, so this branch
		// does not run and activation happens in the subclass constructor.
		if (getClass () == BaseKeyboard_2.class)
			TypeManager.Activate ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new Object[] { context, attrs, defStyleAttr });
	}


	public BaseKeyboard_2 (Context context, AttributeSet attrs)
	{
		super (context, attrs);
		// The signature lists one managed type per argument, joined by colons: here Context and
		// IAttributeSet for the two-element array.
		if (getClass () == BaseKeyboard_2.class)
			TypeManager.Activate ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new Object[] { context, attrs });
	}


	public BaseKeyboard_2 (Context context)
	{
		super (context);
		if (getClass () == BaseKeyboard_2.class)
			TypeManager.Activate ("Freed.Android.Widget.BaseKeyboard`2, Freed.Android.Widget", "Android.Content.Context, Mono.Android", this, new Object[] { context });
	}

	/**
	 * Null until the first monodroidAddReference call; clearing empties it but keeps it for reuse.
	 */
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
