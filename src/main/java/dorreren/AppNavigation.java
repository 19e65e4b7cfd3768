/*
 * Implements the chat navigator interface by passing each request (calling a number, going back,
 * opening house rules or a link) straight to a managed handler through a private native method.
 * The class registers itself when loaded. An instance built with a CloudChatActivity hands that
 * activity to the managed constructor, while the parameterless constructor passes nothing.
 * Arguments reach the managed side unchanged.
 */
package dorreren;

public class AppNavigation
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.chat.viewmodel.navigator.ChatNavigator
{
/** @hide */
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		// Each entry carries a fifth field, which names the managed invoker type that holds the
		// handler for that interface method.
		__md_methods = 
			"n_callPhoneNumber:(Ljava/lang/String;)V:GetCallPhoneNumber_Ljava_lang_String_Handler:Amc.Chat.ViewModel.Navigator.IChatNavigatorInvoker, Amc.Chat.ViewModel.Android\n" +
			"n_navigateBack:()V:GetNavigateBackHandler:Amc.Chat.ViewModel.Navigator.IChatNavigatorInvoker, Amc.Chat.ViewModel.Android\n" +
			"n_openHouseRules:()V:GetOpenHouseRulesHandler:Amc.Chat.ViewModel.Navigator.IChatNavigatorInvoker, Amc.Chat.ViewModel.Android\n" +
			"n_openLink:(Ljava/lang/String;)V:GetOpenLink_Ljava_lang_String_Handler:Amc.Chat.ViewModel.Navigator.IChatNavigatorInvoker, Amc.Chat.ViewModel.Android\n" +
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Screens.AppNavigation, Bratero.WhiteLabel.Android.AppChat", AppNavigation.class, __md_methods);
	}


	public AppNavigation ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (this.getClass () == AppNavigation.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.AppNavigation, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
	}


	public AppNavigation (dorreren.CloudChatActivity activity)
	{
		super ();
		// The second string lists the managed parameter type, so activation picks the managed
		// constructor that takes the activity, and the array passes that same object.
		if (this.getClass () == AppNavigation.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.AppNavigation, Bratero.WhiteLabel.Android.AppChat", "Bratero.WhiteLabel.Android.AppChat.Screens.CloudChatActivity, Bratero.WhiteLabel.Android.AppChat", this, new java.lang.Object[] { activity });
	}


	@Override
	public void callPhoneNumber (java.lang.String phoneNumber)
	{
		n_callPhoneNumber (phoneNumber);
	}

	private native void n_callPhoneNumber (java.lang.String phoneNumber);


	@Override
	public void navigateBack ()
	{
		n_navigateBack ();
	}

	private native void n_navigateBack ();


	@Override
	public void openHouseRules ()
	{
		n_openHouseRules ();
	}

	private native void n_openHouseRules ();


	@Override
	public void openLink (java.lang.String link)
	{
		n_openLink (link);
	}

	private native void n_openLink (java.lang.String link);

	/**
	 * References build up here until monodroidClearReferences empties the list.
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
