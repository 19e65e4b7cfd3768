/*
 * Creates a LinearLayout subclass that is tied to a managed peer and has no overridden methods, so
 * layout and drawing behave like a plain LinearLayout. The three constructors cover the code and
 * inflation paths LinearLayout offers here. Each one activates the peer with matching argument
 * types only when the instance is exactly this class. refList holds references the managed side
 * adds.
 */
package lanteza;

public class FileSkeletonView
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The empty list means no Java override calls into native code. Registration alone links
		// the class to its managed type.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Bratero.WhiteLabel.Android.Base", FileSkeletonView.class, __md_methods);
	}


	public FileSkeletonView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// If the check were dropped, a subclass would also activate a peer under this class's
		// managed name.
		if (getClass () == FileSkeletonView.class) {
			// Three colon-separated managed types describe context, attributes and the default
			// style attribute, in the order of the argument array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public FileSkeletonView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FileSkeletonView.class) {
			// This path is taken when only a context and an attribute set are supplied, with no
			// style attribute.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public FileSkeletonView (android.content.Context context)
	{
		super (context);
		if (getClass () == FileSkeletonView.class) {
			// Only the context is passed, and the signature lists one type to match.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.Screens.File.FileSkeletonView, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means the field stays null until the managed side first pins an object.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// Entries are removed but the list object is kept, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}

	/**
	 * The reference list is private to each instance and shared by the two reference methods only.
	 */
	private java.util.ArrayList refList;
}
