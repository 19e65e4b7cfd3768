/*
 * Supplies month names and the today and yesterday labels to the date-header base class by
 * forwarding each getter to a managed implementation. Loading the class registers the __md_methods
 * table, and the private native n_ methods can only be called after that. Building an instance
 * then activates the matching managed object, and each getter returns whatever that object
 * produces, null included.
 */
package dorreren;

public class AppDateHeaderStrings
	extends nl.bratero.mobile.components.chat.ui.DateHeaderStrings
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	// Binds the native methods below to their managed handlers
	static {
		// Each newline-separated entry reads name:JNI signature:handler, so ()Ljava/lang/String;
		// means no arguments and a String result. A native method with no entry here throws
		// UnsatisfiedLinkError when it is called.
		__md_methods = 
			"n_getJanuary:()Ljava/lang/String;:GetGetJanuaryHandler\n" +
			"n_getFebruary:()Ljava/lang/String;:GetGetFebruaryHandler\n" +
			"n_getMarch:()Ljava/lang/String;:GetGetMarchHandler\n" +
			"n_getApril:()Ljava/lang/String;:GetGetAprilHandler\n" +
			"n_getMay:()Ljava/lang/String;:GetGetMayHandler\n" +
			"n_getJune:()Ljava/lang/String;:GetGetJuneHandler\n" +
			"n_getJuly:()Ljava/lang/String;:GetGetJulyHandler\n" +
			"n_getAugust:()Ljava/lang/String;:GetGetAugustHandler\n" +
			"n_getSeptember:()Ljava/lang/String;:GetGetSeptemberHandler\n" +
			"n_getOctober:()Ljava/lang/String;:GetGetOctoberHandler\n" +
			"n_getNovember:()Ljava/lang/String;:GetGetNovemberHandler\n" +
			"n_getDecember:()Ljava/lang/String;:GetGetDecemberHandler\n" +
			"n_getToday:()Ljava/lang/String;:GetGetTodayHandler\n" +
			"n_getYesterday:()Ljava/lang/String;:GetGetYesterdayHandler\n" +
			"";
		// The first argument names the managed type and its assembly; the constructor passes the
		// same string to TypeManager.Activate.
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.AppChat.Screens.AppDateHeaderStrings, Bratero.WhiteLabel.Android.AppChat", AppDateHeaderStrings.class, __md_methods);
	}


	public AppDateHeaderStrings ()
	{
		// The base constructor runs before the managed peer exists; the empty signature and empty
		// argument array then select the managed parameterless constructor.
		super ();
		// Subclasses activate their own managed peer
		if (this.getClass () == AppDateHeaderStrings.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.AppChat.Screens.AppDateHeaderStrings, Bratero.WhiteLabel.Android.AppChat", "", this, new java.lang.Object[] {  });
	}


	@Override
	public java.lang.String getJanuary ()
	{
		// The other month getters, getToday and getYesterday follow this same one-line forwarding
		// pattern.
		return n_getJanuary ();
	}

	private native java.lang.String n_getJanuary ();


	@Override
	public java.lang.String getFebruary ()
	{
		return n_getFebruary ();
	}

	private native java.lang.String n_getFebruary ();


	@Override
	public java.lang.String getMarch ()
	{
		return n_getMarch ();
	}

	private native java.lang.String n_getMarch ();


	@Override
	public java.lang.String getApril ()
	{
		return n_getApril ();
	}

	private native java.lang.String n_getApril ();


	@Override
	public java.lang.String getMay ()
	{
		return n_getMay ();
	}

	private native java.lang.String n_getMay ();


	@Override
	public java.lang.String getJune ()
	{
		return n_getJune ();
	}

	private native java.lang.String n_getJune ();


	@Override
	public java.lang.String getJuly ()
	{
		return n_getJuly ();
	}

	private native java.lang.String n_getJuly ();


	@Override
	public java.lang.String getAugust ()
	{
		return n_getAugust ();
	}

	private native java.lang.String n_getAugust ();


	@Override
	public java.lang.String getSeptember ()
	{
		return n_getSeptember ();
	}

	private native java.lang.String n_getSeptember ();


	@Override
	public java.lang.String getOctober ()
	{
		return n_getOctober ();
	}

	private native java.lang.String n_getOctober ();


	@Override
	public java.lang.String getNovember ()
	{
		return n_getNovember ();
	}

	private native java.lang.String n_getNovember ();


	@Override
	public java.lang.String getDecember ()
	{
		return n_getDecember ();
	}

	private native java.lang.String n_getDecember ();


	@Override
	public java.lang.String getToday ()
	{
		return n_getToday ();
	}

	private native java.lang.String n_getToday ();


	@Override
	public java.lang.String getYesterday ()
	{
		return n_getYesterday ();
	}

	private native java.lang.String n_getYesterday ();

	/**
	 * Created on the first monodroidAddReference call, so an instance that is never given a
	 * reference holds no list.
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
		// Drops every held reference but keeps the list for later adds.
		if (refList != null)
			refList.clear ();
	}
}
