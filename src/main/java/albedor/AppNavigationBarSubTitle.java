/*
 * Binds a Java view class that extends albedor.AppNavigationBar to a managed .NET type, so Android
 * can create it while its behaviour lives on the managed side. Loading the class registers the
 * type name once. Each constructor runs the Java superclass constructor and then asks the runtime
 * to create the paired managed object. The two reference methods hold and release Java objects on
 * behalf of that managed peer.
 */
package albedor;

public class AppNavigationBarSubTitle
	extends albedor.AppNavigationBar
	implements
		mono.android.IGCUserPeer
{
	/**
	 * An empty registration string means no Java methods here are routed to managed overrides.
	 */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNavigationBarSubTitle, Bratero.WhiteLabel.Android.Base", AppNavigationBarSubTitle.class, __md_methods);
	}


	public AppNavigationBarSubTitle (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The exact-class test skips activation while a subclass is being built, so the subclass's
		// own constructor activates its managed type instead.
		if (getClass () == AppNavigationBarSubTitle.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNavigationBarSubTitle, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppNavigationBarSubTitle (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppNavigationBarSubTitle.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNavigationBarSubTitle, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppNavigationBarSubTitle (android.content.Context context)
	{
		super (context);
		if (getClass () == AppNavigationBarSubTitle.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppNavigationBarSubTitle, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
