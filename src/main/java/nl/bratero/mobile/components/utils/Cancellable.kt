package nl.bratero.mobile.components.utils

/**
 * Cancels cancellable task.
 */
public interface Cancellable {
    /**
     * Implementations decide what stopping means; for a wrapped Job this cancels the coroutine.
     */
    public fun cancel()
}
