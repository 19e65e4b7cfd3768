/*
 * Pairs a skeleton view subclass with a managed peer. Class loading registers it with the Mono
 * runtime, using an empty method list because no Java method is routed to managed code. The four
 * constructors mirror the usual view constructor overloads. Each calls the matching parent
 * constructor first, then activates the peer with the same arguments.
 */
package pelrebex;

public class SkeletonConditionItemView
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItemView, Bratero.WhiteLabel.Android.Insurance", SkeletonConditionItemView.class, __md_methods);
	}


	public SkeletonConditionItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The exact-class test keeps subclass instances from activating a peer for this type.
		if (getClass () == SkeletonConditionItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public SkeletonConditionItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonConditionItemView.class) {
			// Type names here follow the argument order, so adding or reordering a parameter means
			// changing both the string and the array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SkeletonConditionItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonConditionItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonConditionItemView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonConditionItemView.class) {
			// With only a context, the type list names a single type and the array holds one
			// value.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonConditionItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Left null until the first reference is added; monodroidClearReferences does nothing while it
	 * is null.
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
