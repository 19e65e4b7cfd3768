package nl.bratero.mobile.components.utils

/**
 * Only onResult must be implemented; onStart and onCompletion default to doing nothing, and
 * onCompletion gets a null throwable on normal completion.
 */
public interface FlowCallback<T> {
    /**
    * To be overridden when the flow has started.
    */
    public fun onStart(): Unit = Unit

    /**
     * To be overridden when the flow fetched a result.
     *
     * @param result The result of the flow.
     */
    public fun onResult(result: T)

    /**
     * To be overridden when the flow completes.
     *
     * @param thr A completion [Throwable], `null` if completed normally.
     */
    public fun onCompletion(thr: Throwable?): Unit = Unit
}
