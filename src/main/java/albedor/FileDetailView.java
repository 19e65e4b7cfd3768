/*
 * Java peer for a managed LinearLayout subclass that overrides no callbacks, which is why its
 * method list is empty. Each of the three standard view constructors first runs the LinearLayout
 * constructor with the same arguments. It then creates the paired managed object from those
 * arguments. refList holds the Java objects the managed side attaches, so they stay reachable for
 * as long as this view is.
 */
package albedor;

public class FileDetailView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Registers the managed peer type with the Mono runtime
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.FileDetailView, Bratero.WhiteLabel.Android.Base", FileDetailView.class, __md_methods);
	}


	public FileDetailView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The signature has one colon-separated entry per argument, each giving a managed type and
		// its assembly. Here Context, IAttributeSet and Int32 line up in order with context, attrs
		// and defStyleAttr in the array.
		if (getClass () == FileDetailView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FileDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public FileDetailView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FileDetailView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FileDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public FileDetailView (android.content.Context context)
	{
		super (context);
		if (getClass () == FileDetailView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.FileDetailView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList is created lazily, so a view that never receives a reference keeps it null.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it. If nothing was ever added, the null check makes
		// this a no-op.
		if (refList != null)
			refList.clear ();
	}
}
