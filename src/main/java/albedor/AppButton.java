/*
 * Exposes a managed RelativeLayout subclass as a Java class. The static block registers it with
 * the Mono runtime, and each constructor runs the Java view constructor and then activates the
 * managed peer with the same arguments. The empty method list means no Java method here calls into
 * managed code.
 */
package albedor;

public class AppButton
	extends android.widget.RelativeLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton, Bratero.WhiteLabel.Android.Base", AppButton.class, __md_methods);
	}


	public AppButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The second Activate string lists managed parameter types separated by colons, in the
		// same order as the object array. defStyleAttr is boxed to an Integer there.
		if (getClass () == AppButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public AppButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The two-argument form is the one Android uses when inflating a view from XML attributes.
		if (getClass () == AppButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppButton (android.content.Context context)
	{
		super (context);
		if (getClass () == AppButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Objects added here stay reachable from this view until monodroidClearReferences empties
		// the list.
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
