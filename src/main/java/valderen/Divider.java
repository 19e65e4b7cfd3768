/*
 * Plain View peer that supplies all four of View's constructors, which the LinearLayout-based
 * peers do not. The static block registers the class with no forwarded methods, so drawing and
 * measuring fall to View's defaults unless managed code changes them. Each constructor passes its
 * arguments to View and then, only for this exact class, asks the runtime to build the managed
 * object with a matching signature. refList keeps objects reachable for the runtime.
 */
package valderen;

public class Divider
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.Divider, Bratero.WhiteLabel.Android.Common", Divider.class, __md_methods);
	}


	public Divider (android.content.Context context)
	{
		super (context);
		// With one argument, the signature has a single pair, "Android.Content.Context,
		// Mono.Android", and the array has one element.
		if (getClass () == Divider.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.Divider, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public Divider (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == Divider.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.Divider, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public Divider (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// defStyleAttr is boxed into an Integer inside the Object array, and the runtime reads it
		// as System.Int32.
		if (getClass () == Divider.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.Divider, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	/**
	 * This form needs API level 21 or later, because View added the four-argument constructor
	 * then. defStyleRes names a style resource to use when defStyleAttr gives none, and 0 means
	 * none.
	 */
	public Divider (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Four pairs line up with the four arguments: context, attrs, then two System.Int32
		// values, in that order.
		if (getClass () == Divider.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.Divider, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Objects stay referenced here until the runtime clears the list.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
