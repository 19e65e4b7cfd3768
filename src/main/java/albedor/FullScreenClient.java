/*
 * Java peer for a managed WebChromeClient. Both full-screen callbacks, showing and hiding a custom
 * view, are forwarded to native methods that the static block registers. The managed object
 * receives either no arguments or a ViewGroup at activation.
 */
package albedor;

public class FullScreenClient
	extends android.webkit.WebChromeClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type and its native callbacks with the Mono runtime
	static {
		// The list has two entries: one taking a View and a CustomViewCallback, and one taking no
		// arguments. Both return void.
		__md_methods = 
			"n_onShowCustomView:(Landroid/view/View;Landroid/webkit/WebChromeClient$CustomViewCallback;)V:GetOnShowCustomView_Landroid_view_View_Landroid_webkit_WebChromeClient_CustomViewCallback_Handler\n" +
			"n_onHideCustomView:()V:GetOnHideCustomViewHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.FullScreenClient, Bratero.WhiteLabel.Android.Base", FullScreenClient.class, __md_methods);
	}


	public FullScreenClient ()
	{
		super ();
		if (getClass () == FullScreenClient.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FullScreenClient, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public FullScreenClient (android.view.ViewGroup viewGroup)
	{
		// WebChromeClient is built with no arguments, so viewGroup reaches only the managed
		// object, through the activation array.
		super ();
		if (getClass () == FullScreenClient.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FullScreenClient, Bratero.WhiteLabel.Android.Base", "Android.Views.ViewGroup, Mono.Android", this, new java.lang.Object[] { viewGroup });
	}


	@Override
	public void onShowCustomView (android.view.View view, android.webkit.WebChromeClient.CustomViewCallback callback)
	{
		// WebView calls this when page content asks to go full screen. view is the content to
		// display, and callback lets the host tell WebView that the view has been dismissed.
		n_onShowCustomView (view, callback);
	}

	private native void n_onShowCustomView (android.view.View view, android.webkit.WebChromeClient.CustomViewCallback callback);


	@Override
	public void onHideCustomView ()
	{
		// There is no super call, so the managed handler alone decides how the full-screen view is
		// removed.
		n_onHideCustomView ();
	}

	private native void n_onHideCustomView ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list stores strong Java references, and each one lasts until
		// monodroidClearReferences runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
