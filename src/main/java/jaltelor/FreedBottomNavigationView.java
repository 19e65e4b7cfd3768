/*
 * Puts a Material bottom navigation bar on screen and runs its behaviour in a .NET type. The
 * static block registers the class with the Mono runtime. Each constructor builds the Java view
 * first and then activates the managed peer. The three overrides pass state saving, state
 * restoring and item selection to native methods tied to that registration. The class is also its
 * own item-selected listener.
 */
package jaltelor;

public class FreedBottomNavigationView
	extends com.google.android.material.bottomnavigation.BottomNavigationView
	implements
		mono.android.IGCUserPeer,
		com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the name, JNI signature and handler getter, separated by colons, one
		// entry per line. The third entry adds the interface invoker and its assembly because it
		// implements a listener method. The trailing empty string ends the list.
		__md_methods = 
			"n_onSaveInstanceState:()Landroid/os/Parcelable;:GetOnSaveInstanceStateHandler\n" +
			"n_onRestoreInstanceState:(Landroid/os/Parcelable;)V:GetOnRestoreInstanceState_Landroid_os_Parcelable_Handler\n" +
			"n_onNavigationItemSelected:(Landroid/view/MenuItem;)Z:GetOnNavigationItemSelected_Landroid_view_MenuItem_Handler:Google.Android.Material.Navigation.NavigationBarView/IOnItemSelectedListenerInvoker, Xamarin.Google.Android.Material\n" +
			"";
		// Runs once when the class loads and binds the n_ methods below to the managed type named
		// by the assembly-qualified string, so their native calls resolve to managed code.
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Views.FreedBottomNavigationView, Freed.Android.Base.Mvx", FreedBottomNavigationView.class, __md_methods);
	}


	public FreedBottomNavigationView (android.content.Context context)
	{
		super (context);
		// Only the exact class activates its peer here. A Java subclass skips this step, so its
		// own constructor can activate with its own type and no second peer is made.
		if (getClass () == FreedBottomNavigationView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Views.FreedBottomNavigationView, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public FreedBottomNavigationView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FreedBottomNavigationView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Views.FreedBottomNavigationView, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public FreedBottomNavigationView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == FreedBottomNavigationView.class) {
			// The signature string lists parameter types joined by colons, in the order of the
			// argument array: Context, IAttributeSet and Int32 map to context, attrs and
			// defStyleAttr.
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Views.FreedBottomNavigationView, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public FreedBottomNavigationView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == FreedBottomNavigationView.class) {
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Views.FreedBottomNavigationView, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	@Override
	public android.os.Parcelable onSaveInstanceState ()
	{
		return n_onSaveInstanceState ();
	}

	private native android.os.Parcelable n_onSaveInstanceState ();


	@Override
	public void onRestoreInstanceState (android.os.Parcelable state)
	{
		n_onRestoreInstanceState (state);
	}

	private native void n_onRestoreInstanceState (android.os.Parcelable state);


	@Override
	public boolean onNavigationItemSelected (android.view.MenuItem item)
	{
		// The returned boolean tells the bar whether to show the tapped item as selected.
		return n_onNavigationItemSelected (item);
	}

	private native boolean n_onNavigationItemSelected (android.view.MenuItem item);

	/**
	 * Created on the first add and only cleared after that, never set back to null.
	 */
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
