/*
 * LinearLayout peer that, despite its name, holds no animation code on the Java side. It registers
 * with the Mono runtime with an empty method list, so no view callbacks are forwarded from here.
 * Its three constructors each call the matching LinearLayout constructor and then activate the
 * managed counterpart. refList pins objects for the runtime until they are cleared.
 */
package valderen;

public class AnimatingFooter
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Bratero.WhiteLabel.Android.Common", AnimatingFooter.class, __md_methods);
	}


	public AnimatingFooter (android.content.Context context)
	{
		super (context);
		// Skipped for subclasses, which activate their own managed type after this constructor
		// returns.
		if (getClass () == AnimatingFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AnimatingFooter (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Inflation from XML reaches here, and attrs carries the tag's attributes into both the
		// Java superclass and the managed constructor.
		if (getClass () == AnimatingFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AnimatingFooter (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Three colon-separated pairs describe context, attrs and the boxed defStyleAttr, which
		// lines up with the three-element array.
		if (getClass () == AnimatingFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.More.Financial.AnimatingFooter, Bratero.WhiteLabel.Android.Common", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Every add grows the list. Only monodroidClearReferences empties it.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The list is cleared rather than set to null, so the next add reuses the same ArrayList.
		if (refList != null)
			refList.clear ();
	}
}
