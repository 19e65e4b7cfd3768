/*
 * Holds the drawable resources a chat theme uses for its icons as one immutable value, with
 * separate Android and iOS back arrows.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.runtime.Immutable
import org.jetbrains.compose.resources.DrawableResource

/**
 * chatBot, featureDisabledImage, primaryButton and secondaryButton are nullable, so callers must
 * handle a missing icon before drawing it.
 */
@Immutable
data class IconSystem(
    val backAndroid: DrawableResource,
    val backIOS: DrawableResource,
    val chatBot: DrawableResource?,
    val checkMarkDouble: DrawableResource,
    val checkMarkSingle: DrawableResource,
    val chevronDown: DrawableResource,
    val clock: DrawableResource,
    val close: DrawableResource,
    val error: DrawableResource,
    val copy: DrawableResource,
    val delete: DrawableResource,
    val featureDisabledImage: DrawableResource?,
    val feedbackIconsCES5: FeedbackIconsCES5,
    val info: DrawableResource,
    val primaryButton: DrawableResource?,
    val scrollDown: DrawableResource,
    val secondaryButton: DrawableResource?,
    val send: DrawableResource
    )
