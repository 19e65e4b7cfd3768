/*
 * Backs a LinearLayout view with a managed object. Each of the three standard view constructors
 * calls the matching LinearLayout constructor and then activates the managed type with the same
 * arguments. The three forms take a context; a context and attributes; and a context, attributes
 * and a default style. No callbacks are forwarded, so measuring, layout and drawing stay with
 * LinearLayout.
 */
package talroren;

public class ErrorView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{



	public static final String __md_methods = 
		
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Bratero.WhiteLabel.Android.Base",
				ErrorView.class, "");
	}


	public ErrorView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The second Activate argument names the managed parameter types, split by colons, in the
		// same order as the argument array; here three types match context, attrs and
		// defStyleAttr, and a change to one side needs the same change to the other.
		if (getClass () == ErrorView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public ErrorView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ErrorView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ErrorView (android.content.Context context)
	{
		super (context);
		if (getClass () == ErrorView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Error.ErrorView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Keeps obj strongly reachable from this view, creating the list on first use;
	 * monodroidClearReferences below releases all entries together.
	 */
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
