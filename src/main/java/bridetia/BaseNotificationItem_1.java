/*
 * Abstract Java holder for a list item view, whose managed type is registered in the static block.
 * It declares no native method bindings and only keeps references that the runtime adds.
 */
package bridetia;

public abstract class BaseNotificationItem_1
	extends crc645d1329f78c83e6a4.BaseViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * This is empty, so registration binds no Java method of this class to a managed handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.BaseNotificationItem`1, Bratero.WhiteLabel.Android.Base", BaseNotificationItem_1.class, __md_methods);
	}


	public BaseNotificationItem_1 (android.view.View view)
	{
		super (view);
		if (getClass () == BaseNotificationItem_1.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.ViewHolders.BaseNotificationItem`1, Bratero.WhiteLabel.Android.Base", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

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
