package nl.bratero.mobile.components.chat.ui.composables

/**
 * Maps a list index to the key of the item at that index.
 */
class ChatScreenBodyKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws if index is outside items. The key function must return a unique value for each item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
