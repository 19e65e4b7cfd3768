package nl.bratero.mobile.components.chat.ui.composables

/**
 * Maps a list index to the content type of the item at that index.
 */
class ChatScreenBodyContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items. The value returned is whatever the selector gives for that
     * item.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
