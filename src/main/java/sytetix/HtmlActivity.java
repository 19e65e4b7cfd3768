/*
 * Connects an activity that extends a base HTML activity class to its managed peer without adding
 * behavior. Registration uses an empty method list, and each constructor activates the managed
 * type only for exact instances of this class.
 */
package sytetix;

public class HtmlActivity
	extends crc643d1432e6b11bb800.BaseHtmlActivity_1
	implements
		mono.android.IGCUserPeer
{
	/** Native method bindings registered with the Mono runtime. */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Common.Screens.HtmlActivity, Bratero.WhiteLabel.Android.Common", HtmlActivity.class, __md_methods);
	}


	public HtmlActivity ()
	{
		super ();
		if (getClass () == HtmlActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.HtmlActivity, Bratero.WhiteLabel.Android.Common", "", this, new java.lang.Object[] {  });
	}

	public HtmlActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == HtmlActivity.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Common.Screens.HtmlActivity, Bratero.WhiteLabel.Android.Common", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}

	/**
	 * Holds strong references to objects added from the runtime so they cannot be collected while
	 * they are listed; duplicates are kept as separate entries.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
