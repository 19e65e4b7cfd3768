/*
 * Exposes a managed subclass of BaseFileView as a Java view. The static block registers it with
 * the Mono runtime under its managed type name. Each constructor runs the BaseFileView constructor
 * and then activates the managed peer with the same arguments. With an empty method list, this
 * class adds no Java method that calls into managed code.
 */
package dorlafen;

public class FileHelperView
	extends crc6426a139ca55358f4f.BaseFileView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.UI.FileHelperView, Bratero.WhiteLabel.Android.Declarations", FileHelperView.class, __md_methods);
	}


	public FileHelperView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// Activation happens only for an exact FileHelperView instance. A subclass skips this
		// branch, so it is not activated as this type.
		if (getClass () == FileHelperView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.FileHelperView, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public FileHelperView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FileHelperView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.FileHelperView, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public FileHelperView (android.content.Context context)
	{
		super (context);
		// A single Context argument gives a one-entry type string and a one-element object array.
		if (getClass () == FileHelperView.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.UI.FileHelperView, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Any object added here stays referenced from this view until monodroidClearReferences is
		// called.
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
