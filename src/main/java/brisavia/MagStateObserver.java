/*
 * Passes MagState change notifications from Java code to a managed .NET observer through the Mono
 * runtime. The static block registers the native binding for onStateChanged, and the constructor
 * links each instance to its managed peer. onStateChanged forwards the state object unchanged to
 * n_onStateChanged.
 */
package brisavia;

public class MagStateObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mag.core.MagStateObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onStateChanged:(Lnl/bratero/mag/core/MagState;)V:GetOnStateChanged_Lnl_bratero_mag_core_MagState_Handler:Mag.Core.IMagStateObserverInvoker, Mag.Core.Android\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.MagStateObserver, Xamarin.Amc", MagStateObserver.class, __md_methods);
	}


	public MagStateObserver ()
	{
		super ();
		if (getClass () == MagStateObserver.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.MagStateObserver, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	public void onStateChanged (nl.bratero.mag.core.MagState state)
	{
		n_onStateChanged (state);
	}

	private native void n_onStateChanged (nl.bratero.mag.core.MagState state);

	private java.util.ArrayList refList;
	/**
	 * refList starts null and is created on first use, so added objects stay referenced from Java
	 * until monodroidClearReferences runs.
	 */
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
