/*
 * Subclasses the Material Snackbar.Callback so that dismissal events reach managed code. The
 * static block registers the managed nested type together with one routed method, onDismissed. Its
 * entry gives the native name, the JNI signature and the managed handler lookup. The no-argument
 * constructor activates the managed peer with an empty signature.
 */
package albedor;

public class AppSnackBar_SnackBarCallBack
	extends com.google.android.material.snackbar.Snackbar.Callback
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = 
		"n_onDismissed:(Lcom/google/android/material/snackbar/Snackbar;I)V:GetOnDismissed_Lcom_google_android_material_snackbar_Snackbar_IHandler\n" +
		"";
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppSnackBar+SnackBarCallBack, Bratero.WhiteLabel.Android.Base", AppSnackBar_SnackBarCallBack.class, __md_methods);
	}


	public AppSnackBar_SnackBarCallBack ()
	{
		super ();
		if (getClass () == AppSnackBar_SnackBarCallBack.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Base.UI.Elements.AppSnackBar+SnackBarCallBack, Bratero.WhiteLabel.Android.Base", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onDismissed (com.google.android.material.snackbar.Snackbar snackbar, int event)
	{
		// Forwards the snackbar and the event code unchanged and does not call the inherited
		// implementation.
		n_onDismissed (snackbar, event);
	}

	private native void n_onDismissed (com.google.android.material.snackbar.Snackbar snackbar, int event);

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
