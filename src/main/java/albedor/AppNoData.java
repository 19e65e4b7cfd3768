/*
 * Pairs an android.widget.TextView subclass with a managed .NET type. The static block registers
 * the mapping when the class loads, before any constructor runs. Each of the three constructors
 * lets TextView initialize first and then, for an instance of exactly this class, activates the
 * managed counterpart with the same arguments. refList keeps Java objects reachable for as long as
 * the managed side needs them, until monodroidClearReferences empties it.
 */
package albedor;

public class AppNoData
	extends android.widget.TextView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoData, Bratero.WhiteLabel.Android.Base", AppNoData.class, __md_methods);
	}


	public AppNoData (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppNoData.class) {
			// The signature string names one managed parameter type per entry, separated by
			// colons, in the same order as the argument array: context, attribute set, style
			// attribute.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoData, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppNoData (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppNoData.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoData, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppNoData (android.content.Context context)
	{
		super (context);
		if (getClass () == AppNoData.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNoData, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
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
		if (refList != null)
			refList.clear ();
	}
}
