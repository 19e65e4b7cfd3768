/*
 * Frame layout that forwards its layout, visibility, attach, detach, drawing and
 * drawable-verification callbacks to managed code through native methods registered when the class
 * loads. Each of the four constructors mirrors a FrameLayout constructor: it calls the superclass
 * first, then activates the managed peer with argument types matching that overload. No drawing or
 * layout logic runs on the Java side, and every result comes back from a native call.
 */
package lorrovex;

public class ShimmerFrameLayout
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-separated entry gives the native method name, its JNI signature and the
		// handler the runtime binds to it. The six entries match the six native methods below.
		__md_methods = 
			"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
			"n_onVisibilityChanged:(Landroid/view/View;I)V:GetOnVisibilityChanged_Landroid_view_View_IHandler\n" +
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"n_dispatchDraw:(Landroid/graphics/Canvas;)V:GetDispatchDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_verifyDrawable:(Landroid/graphics/drawable/Drawable;)Z:GetVerifyDrawable_Landroid_graphics_drawable_Drawable_Handler\n" +
			"";
		mono.android.Runtime.register ("Freed.Shimmer.Android.ShimmerFrameLayout, Freed.Shimmer", ShimmerFrameLayout.class, __md_methods);
	}


	public ShimmerFrameLayout (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Activation follows the superclass constructor, so the view is fully built before the
		// managed peer sees it. Subclasses skip it here.
		if (getClass () == ShimmerFrameLayout.class) {
			mono.android.TypeManager.Activate ("Freed.Shimmer.Android.ShimmerFrameLayout, Freed.Shimmer", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public ShimmerFrameLayout (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ShimmerFrameLayout.class) {
			// The type list names one managed type per argument, joined by colons, in the same
			// order as the object array.
			mono.android.TypeManager.Activate ("Freed.Shimmer.Android.ShimmerFrameLayout, Freed.Shimmer", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public ShimmerFrameLayout (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ShimmerFrameLayout.class) {
			mono.android.TypeManager.Activate ("Freed.Shimmer.Android.ShimmerFrameLayout, Freed.Shimmer", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public ShimmerFrameLayout (android.content.Context context)
	{
		super (context);
		if (getClass () == ShimmerFrameLayout.class) {
			mono.android.TypeManager.Activate ("Freed.Shimmer.Android.ShimmerFrameLayout, Freed.Shimmer", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// The native method runs in place of the FrameLayout behaviour, so child placement depends
		// entirely on the managed handler.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);


	@Override
	public void onVisibilityChanged (android.view.View changedView, int visibility)
	{
		// Receives every visibility change, including those of ancestor views, as reported by the
		// view system.
		n_onVisibilityChanged (changedView, visibility);
	}

	private native void n_onVisibilityChanged (android.view.View changedView, int visibility);


	@Override
	public void onAttachedToWindow ()
	{
		// Attach and detach both go to managed code, which can start and stop work tied to the
		// window.
		n_onAttachedToWindow ();
	}

	private native void n_onAttachedToWindow ();


	@Override
	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();


	@Override
	public void dispatchDraw (android.graphics.Canvas canvas)
	{
		// Drawing of the children and any overlay is decided by the managed handler. No superclass
		// draw call is made here.
		n_dispatchDraw (canvas);
	}

	private native void n_dispatchDraw (android.graphics.Canvas canvas);


	@Override
	public boolean verifyDrawable (android.graphics.drawable.Drawable drawable)
	{
		// The boolean comes straight from managed code and tells the view system whether this
		// layout owns the drawable.
		return n_verifyDrawable (drawable);
	}

	private native boolean n_verifyDrawable (android.graphics.drawable.Drawable drawable);

	/**
	 * Keeps objects added by the runtime strongly reachable for as long as this peer lives.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocated on first use only.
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
