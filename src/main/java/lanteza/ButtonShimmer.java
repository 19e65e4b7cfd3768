/*
 * Defines a shimmer view on top of garrelio.SkeletonView whose instances are bound to a managed
 * peer type. No methods are overridden, so the registered method list is empty and all drawing
 * comes from the superclass. Each of the four constructors mirrors a superclass constructor. After
 * super() returns, it activates the managed peer with the same arguments. refList lets the managed
 * side pin Java objects for as long as it needs them.
 */
package lanteza;

public class ButtonShimmer
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// No Java method is forwarded to native code, so the string is empty. Registration still
		// ties this Java class to its managed type.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Bratero.WhiteLabel.Android.Base", ButtonShimmer.class, __md_methods);
	}


	public ButtonShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Activation runs only for an exact ButtonShimmer, so a subclass's own constructor decides
		// its own activation.
		if (getClass () == ButtonShimmer.class) {
			// The second argument lists the managed parameter types, separated by colons, in the
			// same order as the Object array. For example, the two ints become System.Int32
			// entries and are boxed to Integer in the array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public ButtonShimmer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ButtonShimmer.class) {
			// This signature string has three types because this overload has no defStyleRes. It
			// must match the argument array in count and order.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public ButtonShimmer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ButtonShimmer.class) {
			// This overload sends only the context and the attribute set, which matches the
			// two-type signature.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public ButtonShimmer (android.content.Context context)
	{
		super (context);
		if (getClass () == ButtonShimmer.class) {
			// This is the code-only construction path: just the context goes to the managed peer.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.ButtonShimmer, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// References are kept in insertion order, and duplicates are allowed because the list
		// never checks for an existing entry.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// A null check is needed because the list is created lazily by monodroidAddReference.
		if (refList != null)
			refList.clear ();
	}

	/**
	 * This field is the only Java-side state. It holds strong references so the objects survive
	 * Java garbage collection while the managed peer needs them.
	 */
	private java.util.ArrayList refList;
}
