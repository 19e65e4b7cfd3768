/*
 * Connects a garrelio.SkeletonView subclass to a nested managed type, whose registered name puts a
 * plus sign between the outer and inner type. Loading the class registers that name with an empty
 * method list, so no SkeletonView methods are overridden here. Four constructors mirror the
 * superclass overloads, from context alone up to context, attributes, style attribute and style
 * resource. Each one calls the matching super constructor and then activates the managed peer when
 * the instance is exactly this class. refList holds Java objects that the managed peer keeps
 * alive.
 */
package albedor;

public class AppPatientHeader_ShimmerAppPatientHeader
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader+ShimmerAppPatientHeader, Bratero.WhiteLabel.Android.Base", AppPatientHeader_ShimmerAppPatientHeader.class, __md_methods);
	}


	/**
	 * In the four-argument form both style ints are passed through, so the signature string lists
	 * two managed 32-bit integers after the context and attribute set.
	 */
	public AppPatientHeader_ShimmerAppPatientHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Comparing classes, rather than using instanceof, lets a subclass skip this activation
		// and perform its own.
		if (getClass () == AppPatientHeader_ShimmerAppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader+ShimmerAppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public AppPatientHeader_ShimmerAppPatientHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppPatientHeader_ShimmerAppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader+ShimmerAppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppPatientHeader_ShimmerAppPatientHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppPatientHeader_ShimmerAppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader+ShimmerAppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppPatientHeader_ShimmerAppPatientHeader (android.content.Context context)
	{
		super (context);
		if (getClass () == AppPatientHeader_ShimmerAppPatientHeader.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppPatientHeader+ShimmerAppPatientHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
