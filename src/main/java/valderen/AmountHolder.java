/*
 * LinearLayout peer whose layout and drawing logic, if any, lives in managed code. It registers
 * with the Mono runtime with no forwarded methods. It offers the three standard view constructors,
 * so it can be built in code or inflated from XML. Each constructor activates the managed object
 * with a type signature that matches its arguments.
 */
package valderen;

public class AmountHolder
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Bratero.WhiteLabel.Android.Common", AmountHolder.class, __md_methods);
	}


	public AmountHolder (android.content.Context context)
	{
		super (context);
		// Activation happens after super(context) has finished, so the managed constructor sees a
		// fully built LinearLayout.
		if (getClass () == AmountHolder.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AmountHolder (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The signature string lists one "type, assembly" pair per argument, separated by colons.
		// Here there are two pairs for context and attrs, in the same order as the array.
		if (getClass () == AmountHolder.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	/**
	 * Android's layout inflater calls the two-argument form. This one serves callers that pass a
	 * default style attribute, where 0 means none.
	 */
	public AmountHolder (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AmountHolder.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AmountHolder, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list exists only while the runtime has handed over references, which keeps views
		// with no references lighter.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
