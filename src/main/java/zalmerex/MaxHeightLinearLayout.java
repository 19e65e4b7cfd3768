/*
 * A LinearLayout whose measuring is handed to managed code. onMeasure is the only callback
 * forwarded, through the native method listed in __md_methods. The three view constructors each
 * build the layout and then activate the managed type with the same arguments. Placing children
 * after measuring, and drawing, stay with LinearLayout.
 */
package zalmerex;

public class MaxHeightLinearLayout
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{


	/**
	 * One entry, so n_onMeasure is the only native method bound when the static block registers
	 * this class.
	 */
	public static final String __md_methods = 
		"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
		"";
	private java.util.ArrayList refList;
	// Binds this Java peer to its managed type.
	static {
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.MaxHeightLinearLayout, Bratero.WhiteLabel.Android.Declarations",
				MaxHeightLinearLayout.class, __md_methods);
	}


	public MaxHeightLinearLayout (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == MaxHeightLinearLayout.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.MaxHeightLinearLayout, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public MaxHeightLinearLayout (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == MaxHeightLinearLayout.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.MaxHeightLinearLayout, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public MaxHeightLinearLayout (android.content.Context context)
	{
		super (context);
		if (getClass () == MaxHeightLinearLayout.class)
			mono.android.TypeManager.Activate ("Bratero.WhiteLabel.Android.Declarations.Screens.InputRequests.MaxHeightLinearLayout, Bratero.WhiteLabel.Android.Declarations", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	/**
	 * Each spec packs a mode in its top two bits and a size in the low thirty, so
	 * MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST) reads back as mode AT_MOST and size
	 * 400. View.measure throws IllegalStateException unless setMeasuredDimension is called during
	 * this pass, so the managed implementation must set the size or call the base onMeasure.
	 */
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

	/**
	 * Strong references are held until monodroidClearReferences runs.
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
