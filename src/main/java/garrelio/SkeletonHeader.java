/*
 * A Java peer for a managed LinearLayout subclass. It exposes the three LinearLayout constructor
 * forms, each calling the parent and then activating the managed counterpart. There is no
 * four-argument form, so a defStyleRes cannot be passed through this class. No methods are
 * redirected, so layout behaviour is plain LinearLayout unless the managed side changes it.
 */
package garrelio;

public class SkeletonHeader
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The empty method table is still registered, so the runtime knows which managed type to
		// pair with this class.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonHeader, Bratero.WhiteLabel.Android.Base", SkeletonHeader.class, __md_methods);
	}


	public SkeletonHeader (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The class check stops a Java subclass from activating this managed type in place of its
		// own.
		if (getClass () == SkeletonHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public SkeletonHeader (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SkeletonHeader (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonHeader.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.Skeleton.SkeletonHeader, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Holds references on the runtime's behalf and is created lazily.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Every call appends. Nothing is removed until monodroidClearReferences runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Before any add the field is still null, so the guard avoids an exception.
		if (refList != null)
		    refList.clear ();
	}
}
