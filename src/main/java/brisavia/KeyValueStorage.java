/*
 * Exposes a string key-value store whose operations complete asynchronously, backed by a managed
 * .NET implementation reached through the Mono runtime. Each public method passes its arguments to
 * a matching private native method and returns that method's CompletableFuture unchanged. Results
 * and failures therefore arrive only through the future. The class is abstract, so instances come
 * from concrete subclasses.
 */
package brisavia;

public abstract class KeyValueStorage
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry names a native method with its JNI signature, then the managed
		// handler and invoker type that serve it; Runtime.register below uses this table to bind
		// the five native declarations.
		__md_methods = 
			"n_contains:(Ljava/lang/String;)Ljava/util/concurrent/CompletableFuture;:GetContains_Ljava_lang_String_Handler:Amc.Wrapper.Storage.IFutureKeyValueStorageJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"n_delete:(Ljava/lang/String;)Ljava/util/concurrent/CompletableFuture;:GetDelete_Ljava_lang_String_Handler:Amc.Wrapper.Storage.IFutureKeyValueStorageJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"n_deleteAll:()Ljava/util/concurrent/CompletableFuture;:GetDeleteAllHandler:Amc.Wrapper.Storage.IFutureKeyValueStorageJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"n_get:(Ljava/lang/String;)Ljava/util/concurrent/CompletableFuture;:GetGet_Ljava_lang_String_Handler:Amc.Wrapper.Storage.IFutureKeyValueStorageJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"n_put:(Ljava/lang/String;Ljava/lang/String;)Ljava/util/concurrent/CompletableFuture;:GetPut_Ljava_lang_String_Ljava_lang_String_Handler:Amc.Wrapper.Storage.IFutureKeyValueStorageJavaWrapperInvoker, Amc.Wrapper.Android\n" +
			"";
		mono.android.Runtime.register ("Xamarin.Amc.KeyValueStorage, Xamarin.Amc", KeyValueStorage.class, __md_methods);
	}


	public KeyValueStorage ()
	{
		super ();
		if (getClass () == KeyValueStorage.class) {
			mono.android.TypeManager.Activate ("Xamarin.Amc.KeyValueStorage, Xamarin.Amc", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The future is a raw type here, and what it completes with is decided entirely by the managed
	 * side.
	 */
	public java.util.concurrent.CompletableFuture contains (java.lang.String key)
	{
		return n_contains (key);
	}

	private native java.util.concurrent.CompletableFuture n_contains (java.lang.String key);


	public java.util.concurrent.CompletableFuture delete (java.lang.String key)
	{
		return n_delete (key);
	}

	private native java.util.concurrent.CompletableFuture n_delete (java.lang.String key);


	public java.util.concurrent.CompletableFuture deleteAll ()
	{
		return n_deleteAll ();
	}

	private native java.util.concurrent.CompletableFuture n_deleteAll ();


	public java.util.concurrent.CompletableFuture get (java.lang.String key)
	{
		return n_get (key);
	}

	private native java.util.concurrent.CompletableFuture n_get (java.lang.String key);


	public java.util.concurrent.CompletableFuture put (java.lang.String key, java.lang.String value)
	{
		return n_put (key, value);
	}

	private native java.util.concurrent.CompletableFuture n_put (java.lang.String key, java.lang.String value);

	private java.util.ArrayList refList;
	/**
	 * Objects are appended without any check, so the same object can be held more than once until
	 * monodroidClearReferences empties the list.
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
