/*
 * Lets Android treat a managed RecyclerView subclass as an ordinary Java view. The static block
 * registers the class with the Mono runtime. Each constructor builds the Java view first and then
 * activates the matching managed peer. Scroll-state changes are forwarded to managed code through
 * a native method. refList holds objects handed over through monodroidAddReference.
 */
package albedor;

public class AppBaseRecyclerView
	extends crc645d1329f78c83e6a4.BaseRecyclerView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// One entry per line: native method name, JNI signature and managed handler. Here (I)V
		// means one int argument and a void result.
		__md_methods = 
			"n_onScrollStateChanged:(I)V:GetOnScrollStateChanged_IHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppBaseRecyclerView, Bratero.WhiteLabel.Android.Base", AppBaseRecyclerView.class, __md_methods);
	}


	public AppBaseRecyclerView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The managed peer is created here only when the object is exactly this class, so a
		// subclass instance is never activated as this type.
		if (getClass () == AppBaseRecyclerView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppBaseRecyclerView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public AppBaseRecyclerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppBaseRecyclerView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppBaseRecyclerView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppBaseRecyclerView (android.content.Context context)
	{
		super (context);
		if (getClass () == AppBaseRecyclerView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppBaseRecyclerView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public void onScrollStateChanged (int state)
	{
		// Nothing here calls super, so any base scrolling behaviour depends only on the managed
		// handler.
		n_onScrollStateChanged (state);
	}

	private native void n_onScrollStateChanged (int state);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference. Clearing empties it but keeps the list
		// object.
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
