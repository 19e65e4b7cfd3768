/*
 * Holds five drawable resources, one for each rating from rating1 through rating5, for feedback
 * icons.
 */
package nl.bratero.mobile.components.chat.theme.shared

import org.jetbrains.compose.resources.DrawableResource

data class FeedbackIconsCES5(
    val rating1: DrawableResource,
    val rating2: DrawableResource,
    val rating3: DrawableResource,
    val rating4: DrawableResource,
    val rating5: DrawableResource,
)
