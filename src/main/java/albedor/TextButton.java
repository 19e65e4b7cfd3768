/*
 * Binds a LinearLayout subclass to a managed .NET peer. Static registration ties the class to the
 * managed type name, and each of the three constructors runs the LinearLayout constructor before
 * activating the managed object with the same arguments. No view callbacks are overridden here, so
 * layout on the Java side is plain LinearLayout behaviour.
 */
package albedor;

public class TextButton
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type; it has no native callbacks.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.TextButton, Bratero.WhiteLabel.Android.Base", TextButton.class, __md_methods);
	}


	public TextButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer.
		if (getClass () == TextButton.class) {
			// Parameter types are colon-separated and follow the order of the object array:
			// Context, IAttributeSet, then Int32 for defStyleAttr.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.TextButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public TextButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == TextButton.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.TextButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public TextButton (android.content.Context context)
	{
		super (context);
		if (getClass () == TextButton.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.TextButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Holds strong references that the runtime adds, so those objects stay reachable for as long
	 * as this view does; the list is created on the first add and accepts duplicates.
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
