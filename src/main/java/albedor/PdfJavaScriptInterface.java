/*
 * Bridge object that page script in a WebView can call. Four annotated methods report the page
 * count and the current page, or ask for the next or previous page. Each one passes its argument
 * unchanged to a native method. The class extends only Object, so both constructors call super
 * with no arguments, and the context and WebView reach only the managed object.
 */
package albedor;

public class PdfJavaScriptInterface
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type and its exported methods with the Mono runtime
	static {
		// __export__ takes the place of a handler name and marks these four as exported methods
		// rather than overrides of a framework callback.
		__md_methods = 
			"n_NumberOfPages:(I)V:__export__\n" +
			"n_CurrentPage:(I)V:__export__\n" +
			"n_Next:()V:__export__\n" +
			"n_Previous:()V:__export__\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.PdfJavaScriptInterface, Bratero.WhiteLabel.Android.Base", PdfJavaScriptInterface.class, __md_methods);
	}


	public PdfJavaScriptInterface ()
	{
		super ();
		if (getClass () == PdfJavaScriptInterface.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.PdfJavaScriptInterface, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public PdfJavaScriptInterface (android.content.Context context, android.webkit.WebView webView)
	{
		super ();
		// The Java side stores neither context nor webView; they travel only in the activation
		// array.
		if (getClass () == PdfJavaScriptInterface.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.PdfJavaScriptInterface, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Webkit.WebView, Mono.Android", this, new java.lang.Object[] { context, webView });
	}


	/**
	 * From API level 17, WebView exposes to script only the methods that carry this annotation. It
	 * calls them on a background thread rather than the UI thread.
	 */
	@android.webkit.JavascriptInterface
	public void NumberOfPages (int pageCount)
	{
		n_NumberOfPages (pageCount);
	}

	private native void n_NumberOfPages (int pageCount);


	@android.webkit.JavascriptInterface
	public void CurrentPage (int page)
	{
		// page is passed through as given, with no range check against the count sent to
		// NumberOfPages.
		n_CurrentPage (page);
	}

	private native void n_CurrentPage (int page);


	@android.webkit.JavascriptInterface
	public void Next ()
	{
		// Next and Previous carry no argument, so the managed side works out the target page
		// itself.
		n_Next ();
	}

	private native void n_Next ();


	@android.webkit.JavascriptInterface
	public void Previous ()
	{
		n_Previous ();
	}

	private native void n_Previous ();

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
