/*
 * Backs a skeleton view with a managed peer of the same name. Loading the class registers it with
 * the Mono runtime using an empty method list, so no Java method is routed to managed code. Each
 * of the four constructors passes its arguments to the parent view before activating the peer. The
 * reference list methods keep Java objects alive for the peer until they are cleared.
 */
package pelrebex;

public class SkeletonCareCardItemView
	extends garrelio.SkeletonView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItemView, Bratero.WhiteLabel.Android.Insurance", SkeletonCareCardItemView.class, __md_methods);
	}


	public SkeletonCareCardItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The class check stops activation for subclasses, so only a plain instance of this view
		// creates its peer here.
		if (getClass () == SkeletonCareCardItemView.class) {
			// The second argument lists each parameter type in order, separated by colons,
			// matching the four values in the array.
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	public SkeletonCareCardItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SkeletonCareCardItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	public SkeletonCareCardItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SkeletonCareCardItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SkeletonCareCardItemView (android.content.Context context)
	{
		super (context);
		if (getClass () == SkeletonCareCardItemView.class) {
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Insurance.UI.ViewHolders.SkeletonCareCardItemView, Bratero.WhiteLabel.Android.Insurance", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Created on first use, so a view that never gets a reference allocates nothing; clearing
	 * empties the list but keeps it.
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
