/**
 * Dialog peer that also acts as a View.OnScrollChangeListener and routes scroll events into
 * managed code. The method table given to Runtime.register maps n_onScrollChange, with JNI
 * signature (Landroid/view/View;IIII)V, meaning a View and four ints returning void, to the named
 * handler on the listener invoker type. Because the static block runs at class initialization,
 * that binding exists before onScrollChange can be called. onScrollChange passes all five
 * arguments unchanged to the native method. Constructors activate the managed object only for
 * exact ChangeDialog instances, and refList keeps referenced objects reachable until cleared.
 */
public class ChangeDialog
	extends dialogs.BaseDialog_1
	implements
		mono.android.IGCUserPeer,
		android.view.View.OnScrollChangeListener
{

	public static final String __md_methods;
	// Binds this Java peer to its managed type
	static {
		__md_methods = 
			"n_onScrollChange:(Landroid/view/View;IIII)V:GetOnScrollChange_Landroid_view_View_IIIIHandler:Android.Views.View/IOnScrollChangeListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.ChangeDialog, Bratero.WhiteLabel.Android.Base", ChangeDialog.class, __md_methods);
	}


	public ChangeDialog ()
	{
		super ();
		if (getClass () == ChangeDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.ChangeDialog, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
	}


	public ChangeDialog (int p0)
	{
		super (p0);
		if (getClass () == ChangeDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Dialogs.ChangeDialog, Bratero.WhiteLabel.Android.Base", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
	}

	@Override
	public void onScrollChange (android.view.View p0, int p1, int p2, int p3, int p4)
	{
		n_onScrollChange (p0, p1, p2, p3, p4);
	}

	private native void n_onScrollChange (android.view.View p0, int p1, int p2, int p3, int p4);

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
