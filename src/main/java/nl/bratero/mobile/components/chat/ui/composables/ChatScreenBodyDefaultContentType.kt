package nl.bratero.mobile.components.chat.ui.composables

/**
 * Default content type selector for the chat list items: no item has a content type.
 */
object ChatScreenBodyDefaultContentType : (Any?) -> Any? {
    /**
     * Returning null gives every item the same content type.
     */
    override fun invoke(item: Any?): Any? = null
}
