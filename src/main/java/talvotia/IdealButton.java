/*
 * Backs an ImageView subclass with a managed type and activates that peer from each of the three
 * standard view constructors. The static block registers an empty native method list, so drawing
 * and input follow ImageView unless the managed side changes them. Each constructor first passes
 * its arguments to ImageView, then names the matching managed parameter types for activation.
 */
package talvotia;

public class IdealButton
	extends android.widget.ImageView
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Bratero.WhiteLabel.Android.OnBoarding", IdealButton.class, __md_methods);
	}


	public IdealButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The type string lists one managed type per argument, separated by colons: Context,
		// IAttributeSet and Int32. They appear in the same order as the values in the Object array
		// that follows.
		if (getClass () == IdealButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Bratero.WhiteLabel.Android.OnBoarding", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public IdealButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == IdealButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Bratero.WhiteLabel.Android.OnBoarding", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public IdealButton (android.content.Context context)
	{
		super (context);
		// This Context-only form is the constructor used when the view is created in code rather
		// than inflated from a layout, so the managed peer receives no attributes.
		if (getClass () == IdealButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.OnBoarding.UI.Elements.IdealButton, Bratero.WhiteLabel.Android.OnBoarding", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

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
