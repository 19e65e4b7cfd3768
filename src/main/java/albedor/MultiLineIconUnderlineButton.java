/*
 * Java peer for a managed TextView subclass that adds no Java-side overrides, which leaves its
 * method list empty. Each constructor runs the TextView constructor and then activates the managed
 * object with the same arguments. Layout inflation reaches the two-argument form, and code can use
 * the one-argument form. A lazily created list keeps managed-attached objects alive with the view.
 */
package albedor;

public class MultiLineIconUnderlineButton
	extends android.widget.TextView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type with the Mono runtime
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.MultiLineIconUnderlineButton, Bratero.WhiteLabel.Android.Base", MultiLineIconUnderlineButton.class, __md_methods);
	}


	public MultiLineIconUnderlineButton (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Checking the exact class keeps a subclass from being activated here. The signature's
		// three entries match context, attrs and defStyleAttr.
		if (getClass () == MultiLineIconUnderlineButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.MultiLineIconUnderlineButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public MultiLineIconUnderlineButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Inflation from XML uses this form. Its signature has two entries, matching the array
		// {context, attrs}.
		if (getClass () == MultiLineIconUnderlineButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.MultiLineIconUnderlineButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public MultiLineIconUnderlineButton (android.content.Context context)
	{
		super (context);
		// A single Context entry pairs with the one-element argument array.
		if (getClass () == MultiLineIconUnderlineButton.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.MultiLineIconUnderlineButton, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated only on the first reference, then reused for each later one.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Entries are dropped but the list object remains. A null list means nothing was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
