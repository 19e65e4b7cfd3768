/*
 * Links a LinearLayout subclass to its managed .NET counterpart, leaving all behaviour beyond
 * construction to the managed type. The static initializer registers the mapping with an empty
 * method list. Every constructor first lets LinearLayout process the context, attributes and
 * style, then activates the managed object with those same values when the instance is exactly
 * this class.
 */
package albedor;

public class AppNotice
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNotice, Bratero.WhiteLabel.Android.Base", AppNotice.class, __md_methods);
	}


	public AppNotice (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppNotice.class) {
			// The defStyleAttr int is described as a managed 32-bit integer, so the runtime can
			// pick the matching three-argument managed constructor.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNotice, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppNotice (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppNotice.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNotice, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppNotice (android.content.Context context)
	{
		super (context);
		if (getClass () == AppNotice.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNotice, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Adding the same object twice stores it twice, because duplicates are not filtered.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
