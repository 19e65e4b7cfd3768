/*
 * Presents a second managed BaseFileView subclass to Android. Loading the class registers it with
 * the Mono runtime. Each constructor finishes the Java superclass constructor and then activates
 * the managed peer from its arguments. References given through monodroidAddReference are kept in
 * refList.
 */
package dorlafen;

public class FileView
	extends crc6426a139ca55358f4f.BaseFileView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.UI.FileView, Bratero.WhiteLabel.Android.Declarations", FileView.class, __md_methods);
	}


	public FileView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The exact-class check stops a subclass instance from being activated as FileView. The
		// three type names match the three elements of the array in order.
		if (getClass () == FileView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.FileView, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public FileView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// This is the form used when the view is inflated from XML attributes without a default
		// style attribute.
		if (getClass () == FileView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.FileView, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public FileView (android.content.Context context)
	{
		super (context);
		if (getClass () == FileView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.FileView, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add, so an unused view keeps refList null.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Calling this before any add is harmless because of the null check.
		if (refList != null)
			refList.clear ();
	}
}
