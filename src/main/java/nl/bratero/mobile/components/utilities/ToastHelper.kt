package nl.bratero.mobile.components.utilities

/**
 * An interface that manages the display of toast [messages][showToast].
 */
public interface ToastHelper {
    /**
     * The default body does nothing, so an implementation may ignore toasts.
     */
    public fun showToast(text: String) {}
}
