/*
 * Java peer for a managed LinearLayout subclass with no overridden callbacks. Each constructor
 * builds the Java layout first and only then activates the managed counterpart, so the managed
 * object sees a fully constructed view. Activation happens only when the runtime class is exactly
 * FilterFooter. The two reference methods keep managed-attached Java objects alive alongside this
 * view.
 */
package albedor;

public class FilterFooter
        extends android.widget.LinearLayout
        implements
                mono.android.IGCUserPeer
{
    /** @hide */
    public static final String __md_methods;
    // Registers the managed peer type with the Mono runtime
    static
    {
        __md_methods =
                "";
        mono.android.Runtime.register("Bratero.WhiteLabel.Android.Base.UI.Elements.FilterFooter, Bratero.WhiteLabel.Android.Base", FilterFooter.class, __md_methods);
    }

    public FilterFooter(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // A subclass instance fails this test and skips activation here, so this constructor never
        // activates a managed object for a subclass instance.
        if (getClass() == FilterFooter.class)
            mono.android.TypeManager.Activate("Bratero.WhiteLabel.Android.Base.UI.Elements.FilterFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
    }

    public FilterFooter(android.content.Context context, android.util.AttributeSet attrs)
    {
        super(context, attrs);
        // This is the constructor layout inflation uses. Its signature has two colon-separated
        // entries, Context and IAttributeSet, matching the array {context, attrs}.
        if (getClass() == FilterFooter.class)
            mono.android.TypeManager.Activate("Bratero.WhiteLabel.Android.Base.UI.Elements.FilterFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
    }

    public FilterFooter(android.content.Context context)
    {
        super(context);
        if (getClass() == FilterFooter.class)
            mono.android.TypeManager.Activate("Bratero.WhiteLabel.Android.Base.UI.Elements.FilterFooter, Bratero.WhiteLabel.Android.Base", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
    }

    private java.util.ArrayList refList;
    @Override
    public void monodroidAddReference(java.lang.Object obj)
    {
        // Duplicates are not filtered. Adding the same object twice stores it twice until the list
        // is cleared.
        if (refList == null)
            refList = new java.util.ArrayList();
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences()
    {
        // When no reference was ever added, refList is still null and this does nothing.
        if (refList != null)
            refList.clear();
    }
}
