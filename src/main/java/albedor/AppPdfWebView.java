/*
 * Gives a WebView subclass a managed .NET counterpart that Android can create from code or inflate
 * from layout XML. Registration happens once, in the static initializer, with an empty method
 * list, so every WebView method stays as inherited. Each constructor hands its arguments to
 * WebView first and then activates the managed peer, but only for an instance of exactly
 * AppPdfWebView.
 */
package albedor;

public class AppPdfWebView
	extends android.webkit.WebView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPdfWebView, Bratero.WhiteLabel.Android.Base", AppPdfWebView.class, __md_methods);
	}


	/**
	 * Java requires the super call to come first, so WebView is fully constructed before the
	 * managed object is activated.
	 */
	public AppPdfWebView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppPdfWebView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPdfWebView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppPdfWebView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppPdfWebView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPdfWebView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppPdfWebView (android.content.Context context)
	{
		super (context);
		if (getClass () == AppPdfWebView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPdfWebView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Held objects stay reachable from this view until monodroidClearReferences runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
