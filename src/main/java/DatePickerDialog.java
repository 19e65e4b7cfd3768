/**
 * Dialog peer on dialogs.BaseDialog_1 that implements View.OnScrollChangeListener and forwards
 * scroll callbacks to managed code. The single method table entry binds n_onScrollChange, a native
 * method taking a View and four ints and returning void, to
 * GetOnScrollChange_Landroid_view_View_IIIIHandler on the listener invoker. Registration happens
 * during class initialization, so the native method is bound before any instance exists.
 * onScrollChange adds no logic and relays p0 through p4 as received. Constructors activate the
 * managed peer only when the class is exactly DatePickerDialog, and refList holds added references
 * until monodroidClearReferences.
 */
public class DatePickerDialog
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
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.SelfArrange.UI.Dialogs.DatePickerDialog, Bratero.WhiteLabel.Android.SelfArrange", DatePickerDialog.class, __md_methods);
	}


	public DatePickerDialog ()
	{
		super ();
		if (getClass () == DatePickerDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.UI.Dialogs.DatePickerDialog, Bratero.WhiteLabel.Android.SelfArrange", "", this, new java.lang.Object[] {  });
	}


	public DatePickerDialog (int p0)
	{
		super (p0);
		if (getClass () == DatePickerDialog.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.SelfArrange.UI.Dialogs.DatePickerDialog, Bratero.WhiteLabel.Android.SelfArrange", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { p0 });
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
