/*
 * Makes a second managed RelativeLayout subclass usable from Java. Class loading registers it with
 * the Mono runtime, and each constructor pairs the Java view with its managed peer once the
 * superclass constructor returns. No overrides are routed to managed code, because the method list
 * is empty.
 */
package albedor;

public class AppButton2
	extends android.widget.RelativeLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton2, Bratero.WhiteLabel.Android.Base", AppButton2.class, __md_methods);
	}


	public AppButton2 (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Activation happens only for an exact AppButton2 instance. A subclass instance skips it,
		// so it is not activated under this managed type.
		if (getClass () == AppButton2.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton2, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public AppButton2 (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The type string has two entries, Context and IAttributeSet, matching the two elements of
		// the object array.
		if (getClass () == AppButton2.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton2, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppButton2 (android.content.Context context)
	{
		super (context);
		if (getClass () == AppButton2.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppButton2, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily, so a view that never receives a reference never creates
		// one.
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
