/*
 * Java peer for a managed View whose sizing is computed in managed code. onMeasure is its only
 * overridden callback and is forwarded unchanged to the registered native method. Four
 * constructors cover every View constructor form, and each activates the managed object only when
 * the runtime class is exactly NoticeIndicator, passing the same arguments. refList keeps Java
 * objects that the managed side attaches alive for as long as this view is.
 */
package albedor;

public class NoticeIndicator
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type and its native callbacks with the Mono runtime
	static {
		// The single entry (II)V means two ints in and void out, matching the two measure specs.
		__md_methods = 
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.NoticeIndicator, Bratero.WhiteLabel.Android.Base", NoticeIndicator.class, __md_methods);
	}


	/**
	 * The four-argument View constructor, which takes a style resource as well as a style
	 * attribute, exists from API level 21.
	 */
	public NoticeIndicator (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The four signature entries are Context, IAttributeSet, Int32 and Int32. They line up in
		// order with context, attrs, defStyleAttr and defStyleRes.
		if (getClass () == NoticeIndicator.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.NoticeIndicator, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	public NoticeIndicator (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == NoticeIndicator.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.NoticeIndicator, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public NoticeIndicator (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == NoticeIndicator.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.NoticeIndicator, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public NoticeIndicator (android.content.Context context)
	{
		super (context);
		if (getClass () == NoticeIndicator.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.NoticeIndicator, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// View requires onMeasure to end with a call to setMeasuredDimension, or layout throws
		// IllegalStateException. Since super is not called here, the managed handler must make
		// that call.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a view with no attached references keeps it null.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The list is emptied but kept. If nothing was ever added, this is a no-op.
		if (refList != null)
			refList.clear ();
	}
}
