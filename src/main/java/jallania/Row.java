/*
 * Makes a LinearLayout subclass whose behaviour comes from a managed keyboard row type, registered
 * with the Mono runtime when the class loads. The three constructors mirror the standard view
 * constructors, so the row can be built in code or inflated from XML with attributes and a default
 * style, and each activates the managed peer with the same arguments.
 */
package jallania;

public class Row
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Freed.Android.Widget.Keyboard.Helpers.Row, Freed.Android.Widget", Row.class, __md_methods);
	}


	public Row (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The signature string lists the managed parameter types in order, separated by colons,
		// matching context, attrs and defStyleAttr.
		if (getClass () == Row.class)
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Keyboard.Helpers.Row, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public Row (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == Row.class)
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Keyboard.Helpers.Row, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public Row (android.content.Context context)
	{
		super (context);
		if (getClass () == Row.class)
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Keyboard.Helpers.Row, Freed.Android.Widget", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Created lazily on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
