/*
 * Lets Android inflate and construct a managed LinearLayout subclass as an ordinary Java view. The
 * class registers itself with the Mono runtime when loaded. Each constructor first completes the
 * LinearLayout constructor and then asks TypeManager to create the managed peer from the same
 * arguments. refList carries references handed over through monodroidAddReference until they are
 * cleared.
 */
package albedor;

public class AppCollapseableFooter
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCollapseableFooter, Bratero.WhiteLabel.Android.Base", AppCollapseableFooter.class, __md_methods);
	}


	public AppCollapseableFooter (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Only an exact AppCollapseableFooter instance triggers activation here. Subclass
		// instances fall through without it, so they are not activated as this type.
		if (getClass () == AppCollapseableFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCollapseableFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public AppCollapseableFooter (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The colon-separated string pairs each Java argument with its managed type, here Context
		// then IAttributeSet.
		if (getClass () == AppCollapseableFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCollapseableFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppCollapseableFooter (android.content.Context context)
	{
		super (context);
		if (getClass () == AppCollapseableFooter.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCollapseableFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily and only emptied afterwards. It never goes back to null.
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
