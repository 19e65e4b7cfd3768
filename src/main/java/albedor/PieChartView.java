/*
 * Java peer for a managed View that does all of its measuring, sizing and drawing in managed code.
 * onMeasure, onSizeChanged and onDraw each pass their arguments straight to native methods
 * registered by the static block. Android calls them in layout order: measure, then a size change
 * when the bounds differ, then draw. Four constructors cover every View constructor form, and each
 * activates the managed object only for the exact class. refList keeps managed-attached Java
 * objects alive with the view.
 */
package albedor;

public class PieChartView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type and its native callbacks with the Mono runtime
	static {
		// Three entries are listed: a Canvas returning void, four ints returning void, and two
		// ints returning void.
		__md_methods = 
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.PieChartView, Bratero.WhiteLabel.Android.Base", PieChartView.class, __md_methods);
	}


	/**
	 * This constructor needs API level 21, which is where View gained the defStyleRes argument.
	 */
	public PieChartView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The signature has four colon-separated entries, Context, IAttributeSet, Int32 and Int32,
		// one per element of the argument array.
		if (getClass () == PieChartView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.PieChartView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	public PieChartView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == PieChartView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.PieChartView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public PieChartView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PieChartView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.PieChartView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public PieChartView (android.content.Context context)
	{
		super (context);
		if (getClass () == PieChartView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.PieChartView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		// No Java drawing happens here, so the managed handler paints everything onto canvas each
		// time the view is drawn.
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@Override
	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		// oldWidth and oldHeight are 0 the first time the view gets a size. For example, the first
		// layout reports 0x0 to 400x400.
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// super is not called, so the managed handler must call setMeasuredDimension, or View
		// throws IllegalStateException during layout.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first added reference, and duplicates are kept.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing releases the stored references but keeps the list. It is a no-op if refList was
		// never created.
		if (refList != null)
			refList.clear ();
	}
}
