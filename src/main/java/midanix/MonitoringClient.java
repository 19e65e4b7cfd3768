/*
 * Abstract Java peer that implements the monitoring-client interface by forwarding both of its
 * methods to managed code. Class loading registers the two native methods with the Mono runtime.
 * Subclass instances are what get constructed, and each call on them crosses into the managed
 * client.
 */
package midanix;

public abstract class MonitoringClient
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.monitoring.common.MonitoringClient
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry also names the managed invoker type that supplies the handler, after the
		// handler name.
		__md_methods = 
			"n_getSessionIdentifier:()Ljava/lang/String;:GetGetSessionIdentifierHandler:Amc.Monitoring.Common.IMonitoringClientInvoker, Amc.Monitoring.Common.Android\n" +
			"n_trackEvent:(Lnl/bratero/mobile/components/monitoring/common/MonitoringEvent;)V:GetTrackEvent_Lnl_bratero_mobile_components_monitoring_common_MonitoringEvent_Handler:Amc.Monitoring.Common.IMonitoringClientInvoker, Amc.Monitoring.Common.Android\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.Monitoring.MonitoringClient, Xamarin.Amc", MonitoringClient.class, __md_methods);
	}


	public MonitoringClient ()
	{
		super ();
		if (getClass () == MonitoringClient.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.Monitoring.MonitoringClient, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The superclass constructor gets no arguments. The string is used only to activate the
	 * managed peer through its string constructor.
	 */
	public MonitoringClient (java.lang.String value)
	{
		super ();
		if (getClass () == MonitoringClient.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.Monitoring.MonitoringClient, Xamarin.Amc", "System.String, System.Private.CoreLib", this, new java.lang.Object[] { value });
		}
	}


	@Override
	public java.lang.String getSessionIdentifier ()
	{
		// Returns whatever managed code returns, which may be null.
		return n_getSessionIdentifier ();
	}

	private native java.lang.String n_getSessionIdentifier ();


	@Override
	public void trackEvent (nl.bratero.mobile.components.monitoring.common.MonitoringEvent event)
	{
		// The event is passed unchanged. Any tracking work and its failures happen on the managed
		// side.
		n_trackEvent (event);
	}

	private native void n_trackEvent (nl.bratero.mobile.components.monitoring.common.MonitoringEvent event);

	/**
	 * Strong references held for the runtime so objects stay reachable while this peer is.
	 */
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
