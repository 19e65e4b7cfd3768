/*
 * Registers a LinearLayout subclass with the managed runtime and creates the matching managed
 * object whenever Android builds one, either from code or by layout inflation with attributes and
 * a style. The empty method list means no Java callbacks are redirected, so the class only handles
 * construction and holds references. Reference tracking uses a lazily created list that grows with
 * each monodroidAddReference call and is emptied by monodroidClearReferences.
 */
package albedor;

public class AppPatientHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader, Bratero.WhiteLabel.Android.Base", AppPatientHeader.class, __md_methods);
	}


	public AppPatientHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// A subclass instance fails this test, which keeps one Java view from activating two
		// managed objects.
		if (getClass () == AppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppPatientHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * This constructor serves views created in code without attributes, so the signature lists
	 * only the context.
	 */
	public AppPatientHeader (android.content.Context context)
	{
		super (context);
		if (getClass () == AppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
