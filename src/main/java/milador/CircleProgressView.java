/*
 * Bridges an Android View to a managed .NET type through the Mono.Android runtime. Registration
 * binds five overrides to managed handlers: sizing, measuring, drawing, and window attach and
 * detach. Each constructor calls the matching View constructor before activating the peer. Every
 * one of these callbacks is then handed straight to its native counterpart, so none of the sizing,
 * measuring or drawing work happens in Java.
 */
package milador;

public class CircleProgressView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Binds the overridden callbacks to their managed implementations.
	static {
		// Signatures follow JNI descriptors: (IIII)V takes four ints, (II)V takes two, and the
		// Canvas entry takes one android.graphics.Canvas object; all of them return void.
		__md_methods = 
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"";
		mono.android.Runtime.register ("Freed.Android.Widget.Progress.CircleProgressView, Freed.Android.Widget", CircleProgressView.class, __md_methods);
	}


	public CircleProgressView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The check is against the exact runtime class, so a subclass instance does not activate a
		// peer of this managed type from here.
		if (getClass () == CircleProgressView.class) {
			// The four managed types in this string match, in order, the four objects passed for
			// context, attrs, defStyleAttr and defStyleRes.
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Progress.CircleProgressView, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public CircleProgressView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CircleProgressView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Progress.CircleProgressView, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public CircleProgressView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CircleProgressView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Progress.CircleProgressView, Freed.Android.Widget", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CircleProgressView (android.content.Context context)
	{
		super (context);
		if (getClass () == CircleProgressView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Widget.Progress.CircleProgressView, Freed.Android.Widget", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	@Override
	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		// All four sizes are forwarded unchanged to the managed handler; nothing is stored on the
		// Java side.
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// Both measure specs pass through untouched; Android requires onMeasure to end in a
		// setMeasuredDimension call, and this override neither calls super nor sets a dimension,
		// so that duty rests with the managed handler.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		// The canvas is handed to the managed side as is; nothing is drawn here before or after
		// the call.
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@Override
	public void onAttachedToWindow ()
	{
		n_onAttachedToWindow ();
	}

	private native void n_onAttachedToWindow ();


	@Override
	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();

	// Keeps objects referenced by the managed peer reachable from Java.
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
