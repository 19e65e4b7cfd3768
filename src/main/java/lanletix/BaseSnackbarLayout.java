/*
 * Provides the Java side of an abstract managed LinearLayout subclass. The static block registers
 * it with the Mono runtime. The constructors run the LinearLayout constructor, and refList holds
 * objects passed through monodroidAddReference. Because the class is abstract, every instance
 * belongs to a subclass.
 */
package lanletix;

public abstract class BaseSnackbarLayout
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Snackbar.BaseSnackbarLayout, Freed.Android.Base.Mvx", BaseSnackbarLayout.class, __md_methods);
	}


	public BaseSnackbarLayout (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Since the class is abstract, getClass never equals BaseSnackbarLayout.class, so this
		// constructor never activates a managed peer itself.
		if (getClass () == BaseSnackbarLayout.class)
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Snackbar.BaseSnackbarLayout, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public BaseSnackbarLayout (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BaseSnackbarLayout.class)
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Snackbar.BaseSnackbarLayout, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public BaseSnackbarLayout (android.content.Context context)
	{
		super (context);
		// The one-argument form is the one used when the view is created in code without
		// attributes.
		if (getClass () == BaseSnackbarLayout.class)
			mono.android.TypeManager.Activate ("Freed.Android.Base.Mvx.Snackbar.BaseSnackbarLayout, Freed.Android.Base.Mvx", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add and shared by all later adds on this instance.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// The null check covers an instance that never received a reference.
		if (refList != null)
			refList.clear ();
	}
}
