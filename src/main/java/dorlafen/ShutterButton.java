/*
 * Wraps a managed RelativeLayout subclass as a Java view. The class registers with the Mono
 * runtime once when it is loaded. Each constructor completes the RelativeLayout constructor and
 * then creates the managed peer with matching arguments. No Java methods here call into managed
 * code, since the method list is empty.
 */
package dorlafen;

public class ShutterButton
	extends android.widget.RelativeLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.UI.ShutterButton, Bratero.WhiteLabel.Android.Declarations", ShutterButton.class, __md_methods);
	}


	public ShutterButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Only an instance that is exactly ShutterButton is activated here. A subclass instance
		// skips this step, so it is not activated as this type.
		if (getClass () == ShutterButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.ShutterButton, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public ShutterButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The two-entry type string, Context and IAttributeSet, matches the two-element object
		// array.
		if (getClass () == ShutterButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.ShutterButton, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ShutterButton (android.content.Context context)
	{
		super (context);
		if (getClass () == ShutterButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.ShutterButton, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on demand. Duplicate objects are stored again rather than merged.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The list is emptied but kept for later adds.
		if (refList != null)
			refList.clear ();
	}
}
