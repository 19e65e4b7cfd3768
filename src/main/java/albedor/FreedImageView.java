/*
 * Java peer for a managed ImageView subclass. It overrides no framework callbacks, so the
 * registered method list is empty and all behaviour beyond ImageView lives in managed code. Each
 * of the three constructors runs the matching ImageView constructor before activating the managed
 * object. refList keeps Java objects that the managed side attaches reachable together with this
 * view.
 */
package albedor;

public class FreedImageView
	extends android.widget.ImageView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type with the Mono runtime
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.FreedImageView, Bratero.WhiteLabel.Android.Base", FreedImageView.class, __md_methods);
	}


	public FreedImageView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The activation arguments are passed in the same order as the signature entries: Context,
		// then IAttributeSet, then Int32.
		if (getClass () == FreedImageView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FreedImageView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public FreedImageView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FreedImageView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FreedImageView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public FreedImageView (android.content.Context context)
	{
		super (context);
		// This form is used for views created from code. The signature holds a single entry,
		// Context, for the one-element argument array.
		if (getClass () == FreedImageView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FreedImageView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list starts out null and is allocated on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The list is emptied but kept for later additions. The method is a no-op if refList was
		// never created.
		if (refList != null)
			refList.clear ();
	}
}
