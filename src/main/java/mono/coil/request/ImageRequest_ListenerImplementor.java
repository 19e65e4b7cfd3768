/*
 * Lets managed .NET code act as a Coil image-request listener. Each Java callback forwards its
 * arguments unchanged to a native method, and Mono binds that method through the __md_methods
 * table registered in the static initializer. Coil calls onStart, onSuccess, onError and onCancel
 * on this peer, and control passes straight into managed code.
 */
package mono.coil.request;

public class ImageRequest_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		coil.request.ImageRequest.Listener
{
	public static final String __md_methods;
	static {
		// Each line holds the native method name, its JNI signature, the managed handler getter
		// and the managed type with its assembly. Lines are separated by newlines and end with an
		// empty string.
		__md_methods = 
			"n_onCancel:(Lcoil/request/ImageRequest;)V:GetOnCancel_Lcoil_request_ImageRequest_Handler:Coil.Request.ImageRequest/IListener, DocumentSDK.NET.Droid\n" +
			"n_onError:(Lcoil/request/ImageRequest;Lcoil/request/ErrorResult;)V:GetOnError_Lcoil_request_ImageRequest_Lcoil_request_ErrorResult_Handler:Coil.Request.ImageRequest/IListener, DocumentSDK.NET.Droid\n" +
			"n_onStart:(Lcoil/request/ImageRequest;)V:GetOnStart_Lcoil_request_ImageRequest_Handler:Coil.Request.ImageRequest/IListener, DocumentSDK.NET.Droid\n" +
			"n_onSuccess:(Lcoil/request/ImageRequest;Lcoil/request/SuccessResult;)V:GetOnSuccess_Lcoil_request_ImageRequest_Lcoil_request_SuccessResult_Handler:Coil.Request.ImageRequest/IListener, DocumentSDK.NET.Droid\n" +
			"";
		mono.android.Runtime.register ("Coil.Request.ImageRequest+IListenerImplementor, DocumentSDK.NET.Droid", ImageRequest_ListenerImplementor.class, __md_methods);
	}


	public ImageRequest_ListenerImplementor ()
	{
		super ();
		// Activation runs only when the object's class is exactly this one, so a subclass does not
		// trigger activation under this type name.
		if (getClass () == ImageRequest_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Coil.Request.ImageRequest+IListenerImplementor, DocumentSDK.NET.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCancel (coil.request.ImageRequest request)
	{
		n_onCancel (request);
	}

	private native void n_onCancel (coil.request.ImageRequest request);


	public void onError (coil.request.ImageRequest request, coil.request.ErrorResult result)
	{
		n_onError (request, result);
	}

	private native void n_onError (coil.request.ImageRequest request, coil.request.ErrorResult result);


	public void onStart (coil.request.ImageRequest request)
	{
		n_onStart (request);
	}

	private native void n_onStart (coil.request.ImageRequest request);


	public void onSuccess (coil.request.ImageRequest request, coil.request.SuccessResult result)
	{
		n_onSuccess (request, result);
	}

	private native void n_onSuccess (coil.request.ImageRequest request, coil.request.SuccessResult result);

	/**
	 * Objects passed to monodroidAddReference stay strongly reachable from this peer until
	 * monodroidClearReferences is called. The list is created on the first add.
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
		// Clearing keeps the list allocated for reuse. When nothing was ever added, this does
		// nothing.
		if (refList != null)
			refList.clear ();
	}
}
