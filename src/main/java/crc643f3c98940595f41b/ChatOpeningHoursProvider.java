package crc643f3c98940595f41b;


public class ChatOpeningHoursProvider
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.chat.common.ChatOpeningHoursProvider
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getOpeningHours:(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;:GetGetOpeningHours_Lkotlin_coroutines_Continuation_Handler:Amc.Chat.Common.IChatOpeningHoursProviderInvoker, Amc.Chat.Android\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Common.ChatOpeningHoursProvider, Bratero.WhiteLabel.Android.AppChat", ChatOpeningHoursProvider.class, __md_methods);
	}


	public ChatOpeningHoursProvider ()
	{
		super ();
		if (getClass () == ChatOpeningHoursProvider.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Common.ChatOpeningHoursProvider, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
		}
	}


	public java.lang.Object getOpeningHours (kotlin.coroutines.Continuation p0)
	{
		return n_getOpeningHours (p0);
	}

	private native java.lang.Object n_getOpeningHours (kotlin.coroutines.Continuation p0);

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
