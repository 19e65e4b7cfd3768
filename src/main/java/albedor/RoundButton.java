/*
 * Binds a RelativeLayout subclass to a managed .NET peer. The static block registers the type with
 * its one native callback, and each constructor builds the Android view first and then activates
 * the matching managed object. onMeasure hands measurement over to native code, and the reference
 * list lets the runtime pin objects to this view for as long as it needs them.
 */
package albedor;

public class RoundButton
	extends android.widget.RelativeLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type together with its native callbacks.
	static {
		// Each entry reads name, JNI signature and handler, separated by colons and ended by a
		// newline; (II)V means two int arguments and a void return, which matches n_onMeasure.
		__md_methods = 
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.RoundButton, Bratero.WhiteLabel.Android.Base", RoundButton.class, __md_methods);
	}


	public RoundButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Subclasses activate their own managed peer.
		if (getClass () == RoundButton.class) {
			// The second argument names the managed parameter types, colon-separated and in the
			// same order as the object array, so the runtime can pick the managed constructor that
			// takes Context, IAttributeSet and Int32.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.RoundButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public RoundButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == RoundButton.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.RoundButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public RoundButton (android.content.Context context)
	{
		super (context);
		if (getClass () == RoundButton.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.RoundButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * The Java side never calls super.onMeasure, so the managed handler must set the measured
	 * size; Android throws an IllegalStateException when onMeasure ends without one.
	 */
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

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
