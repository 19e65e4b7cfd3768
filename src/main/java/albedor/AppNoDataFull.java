/*
 * Exposes a LinearLayout-based view to Android layouts while routing its construction to a managed
 * .NET type. Class loading registers the type with the runtime. The constructors chain to
 * LinearLayout and then activate the managed peer, skipping that step for subclasses. The empty
 * method list shows that no Java methods are overridden for managed code.
 */
package albedor;

public class AppNoDataFull
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoDataFull, Bratero.WhiteLabel.Android.Base", AppNoDataFull.class, __md_methods);
	}


	public AppNoDataFull (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppNoDataFull.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoDataFull, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppNoDataFull (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppNoDataFull.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoDataFull, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppNoDataFull (android.content.Context context)
	{
		super (context);
		if (getClass () == AppNoDataFull.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoDataFull, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Stays null until the first monodroidAddReference call, so a view that never receives
	 * references allocates no list.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for reuse, and does nothing if no reference was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
