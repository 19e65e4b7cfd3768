/*
 * Routes the measuring step of a LinearLayout subclass into managed code. The registration string
 * names onMeasure with the JNI signature (II)V, meaning two ints in and no result, plus the
 * managed handler to bind. The three constructors chain to LinearLayout and activate the managed
 * peer for instances of exactly this class. After that, each layout pass reaches the managed
 * handler through onMeasure.
 */
package albedor;

public class AppSquareTile
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppSquareTile, Bratero.WhiteLabel.Android.Base", AppSquareTile.class, __md_methods);
	}


	public AppSquareTile (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AppSquareTile.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppSquareTile, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public AppSquareTile (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppSquareTile.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppSquareTile, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public AppSquareTile (android.content.Context context)
	{
		super (context);
		if (getClass () == AppSquareTile.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppSquareTile, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// The body does not call super.onMeasure, yet Android requires onMeasure to record a size
		// through setMeasuredDimension. The native side must therefore do that, or layout fails
		// with an exception.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * This method has no Java body and is bound to the handler named in the registration string.
	 */
	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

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
