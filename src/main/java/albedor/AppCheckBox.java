/*
 * Wraps a managed AppCompatCheckBox subclass as a Java class. Registration with the Mono runtime
 * happens in the static block. Each of the three constructors first runs the AppCompat constructor
 * and then activates the managed peer with matching arguments. An empty method list means no Java
 * override forwards into managed code.
 */
package albedor;

public class AppCheckBox
	extends androidx.appcompat.widget.AppCompatCheckBox
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCheckBox, Bratero.WhiteLabel.Android.Base", AppCheckBox.class, __md_methods);
	}


	public AppCheckBox (android.content.Context context)
	{
		super (context);
		// Activation runs only when the object is exactly AppCheckBox, so a subclass instance is
		// not activated as this type.
		if (getClass () == AppCheckBox.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCheckBox, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AppCheckBox (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AppCheckBox.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCheckBox, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AppCheckBox (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The type string names Int32 for defStyleAttr, which travels in the object array as a
		// boxed Integer.
		if (getClass () == AppCheckBox.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppCheckBox, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is built on the first call. Repeated adds of the same object are kept as
		// separate entries, since ArrayList allows duplicates.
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
