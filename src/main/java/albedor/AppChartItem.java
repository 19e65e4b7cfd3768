/*
 * Presents a managed LinearLayout subclass to Android as a Java class. The static block runs once
 * per class load and registers it with the Mono runtime. Every constructor calls the LinearLayout
 * constructor before activating the managed peer, so managed code sees a fully built Java view.
 * refList keeps objects added through monodroidAddReference reachable.
 */
package albedor;

public class AppChartItem
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppChartItem, Bratero.WhiteLabel.Android.Base", AppChartItem.class, __md_methods);
	}


	public AppChartItem (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The getClass check prevents a subclass instance from being activated as AppChartItem.
		// The three type names line up one-to-one with context, attrs and defStyleAttr.
		if (getClass () == AppChartItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppChartItem, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public AppChartItem (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppChartItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppChartItem, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppChartItem (android.content.Context context)
	{
		super (context);
		// The one-argument form passes only the Context, so the type string has a single entry.
		if (getClass () == AppChartItem.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppChartItem, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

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
		// A null check covers the case where no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
