/*
 * Bridges an Android FrameLayout to a managed .NET type through the Mono.Android runtime. The
 * static block registers the class and its two window callbacks. Each constructor runs the
 * matching FrameLayout constructor and then activates the managed peer. The overridden callbacks
 * forward to native methods that the registration binds, and the reference list lets the managed
 * side keep Java objects alive alongside this view.
 */
package lorrera;

public class LottieView
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Binds the overridden callbacks to their managed implementations.
	static {
		// Each entry gives the native method name, its JNI signature and the managed handler name,
		// separated by colons and ended by a newline; ()V means no arguments and a void return.
		__md_methods = 
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"";
		mono.android.Runtime.register ("Freed.Lottie.LottieView, Freed.Lottie", LottieView.class, __md_methods);
	}


	public LottieView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// Activation runs only when the runtime class is exactly LottieView, so an instance of a
		// Java subclass skips this block and gets no peer of this managed type here.
		if (getClass () == LottieView.class) {
			// The second argument lists the managed parameter types, colon separated, in the same
			// order as the objects in the argument array.
			mono.android.TypeManager.Activate ("Freed.Lottie.LottieView, Freed.Lottie", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public LottieView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == LottieView.class) {
			mono.android.TypeManager.Activate ("Freed.Lottie.LottieView, Freed.Lottie", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public LottieView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == LottieView.class) {
			mono.android.TypeManager.Activate ("Freed.Lottie.LottieView, Freed.Lottie", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public LottieView (android.content.Context context)
	{
		super (context);
		if (getClass () == LottieView.class) {
			mono.android.TypeManager.Activate ("Freed.Lottie.LottieView, Freed.Lottie", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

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
