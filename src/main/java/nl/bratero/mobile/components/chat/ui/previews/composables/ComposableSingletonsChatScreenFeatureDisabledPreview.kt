/*
 * Holds one composable lambda that draws ChatScreenBody from fixed sample data: the preview chat
 * entries, multi-row quick-reply options and opening hours. The callbacks do nothing, apart from
 * one that returns true, and the flags are constants. The lambda is built once, the first time the
 * object is used, and is then reused, so each call renders the same static screen with no state of
 * its own.
 */
package nl.bratero.mobile.components.chat.ui.previews.composables

import androidx.compose.runtime.Composable
import nl.bratero.mobile.components.chat.ui.composables.ChatScreenBody
import nl.bratero.mobile.components.chat.ui.previews.data.previewChatEntries
import nl.bratero.mobile.components.chat.ui.previews.data.previewOpeningHours
import nl.bratero.mobile.components.chat.ui.previews.data.previewQuickReplyMultiRowOptions

internal object `ComposableSingletons$ChatScreenFeatureDisabledPreviewKt` {
    /**
     * The suppression stops the lint rule on function naming from flagging this property's
     * backtick name.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$553054006`: @Composable (() -> Unit)

    init {
        `lambda$553054006` =
            @Composable {
                // Arguments are positional, so their order must match ChatScreenBody's parameter
                // list; adding or reordering a parameter there shifts every value below it onto
                // the wrong parameter.
                ChatScreenBody(
                    {},
                    {},
                    true,
                    false,
                    true,
                    {},
                    {},
                    { true },
                    previewChatEntries,
                    listOf(),
                    { _, _ -> },
                    {},
                    {},
                    false,
                    false,
                    false,
                    previewQuickReplyMultiRowOptions,
                    true,
                    previewOpeningHours,
                    null,
                    { },
                    {},
                    {},
                    {},
                    {},
                    { },
                    {},
                    true,
                    {},
                    true,
                    null,
                    { _, _ -> },
                    { _, _ -> },
                    {},
                    {},
                    emptyList(),
                    {},
                    true,
                )
            }
    }
}
