/*
 * Shows a stack of chat snackbars anchored to the bottom of a box. Only the first message in the
 * list is live: it fades in, is hidden after a timer, slides out to the left, and is then passed
 * to onMessageRemoved so the caller can drop it. The other messages are drawn behind it as static
 * cards, each inset and lifted a little more the further back it sits. Colors, text style, icon
 * and border come from BrandTheme by alert type, and the text comes from LocalSelectedStrings by
 * message kind. All of these feed one shared card layout.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.theme.shared.DesignConstants
import nl.bratero.mobile.components.chat.theme.shared.LocalSelectedStrings
import nl.bratero.mobile.components.chat.viewmodel.AlertType
import nl.bratero.mobile.components.chat.viewmodel.Message
import nl.bratero.mobile.components.chat.viewmodel.SnackbarMessage
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
internal fun StackedSnackbars(
    messages: List<SnackbarMessage>,
    onMessageRemoved: (SnackbarMessage) -> Unit,
    snackbarDurationMs: Long = 5000L,
    exitAnimationDurationMs: Long = 200,
    modifier: Modifier = Modifier,
) {
    // With no messages nothing is composed, not even the empty Box.
    if (messages.isEmpty()) return
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        // Reversing puts messages[0] last, so the Box draws it on top. With three messages,
        // reversed index 2 is messages[0] and gets the timer. Index 0 (messages[2]) gets a 9 dp
        // inset and a -9 dp offset, and index 1 gets 6 dp.
        messages.reversed().forEachIndexed { index, item ->
            if (index == messages.size - 1) {
                // This state is not keyed on the message, so it may carry over from the previous
                // top message.
                val visible = remember { mutableStateOf(true) }
                // Auto-dismiss timer
                LaunchedEffect(item) {
                    // Resetting to true at the start of each run keeps a false value left by the
                    // previous exit from hiding the new message.
                    visible.value = true
                    delay(snackbarDurationMs)
                    // Hiding first and then waiting the exit duration before reporting removal
                    // lets the slide finish before the card leaves the list. By default a message
                    // lives 5000 + 200 = 5200 ms.
                    visible.value = false
                    // Wait for exit animation to finish before removing
                    delay(exitAnimationDurationMs)
                    // The effect is keyed on item, so when the caller drops this message and
                    // another becomes first, a new timer starts. If item changes earlier, this
                    // coroutine is cancelled and no removal is reported.
                    onMessageRemoved(item)
                }
                // The exit slides the card fully off to the left, by minus its own width, over the
                // same duration the timer waits.
                AnimatedVisibility(
                    visible = visible.value,
                    enter = fadeIn(),
                    exit = slideOutHorizontally(
                        animationSpec = tween(
                            durationMillis = exitAnimationDurationMs.toInt(),
                            easing = FastOutLinearInEasing
                        ),
                        targetOffsetX = { -it }
                    )
                ) {
                    CustomSnackbar(
                        backgroundColor = getBackgroundColor(item),
                        contentColor = getContentColor(item),
                        borderColor = getBorderColor(item),
                        iconColor = getIconColor(item),
                        textStyle = getTextStyle(item),
                        text = getSnackbarMessageString(item),
                        icon = getIcon(item),
                    )
                }
            } else {
                // Back cards have no timer or animation, and their icon is tinted with the content
                // color rather than the icon color.
                CustomSnackbar(
                    backgroundColor = getBackgroundColor(item),
                    contentColor = getContentColor(item),
                    borderColor = getBorderColor(item),
                    iconColor = getContentColor(item),
                    textStyle = getTextStyle(item),
                    text = getSnackbarMessageString(item),
                    icon = getIcon(item),
                    modifier = Modifier
                        .padding(horizontal = ((messages.size - index) * 3).dp)
                        .offset(y = ((messages.size - index) * -3).dp),
                )
            }
        }
    }
}

@Composable
private fun CustomSnackbar(
    backgroundColor: Color,
    contentColor: Color,
    borderColor: Color?,
    iconColor: Color,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier,
    icon: DrawableResource,
) {
    val elevation = CardDefaults.cardElevation(
        defaultElevation = BrandTheme.current.spaces.snackBarElevation
    )
    // The card is at least 40 dp tall and full width, with its content centered vertically within
    // the wrapped height.
    var cardModifier = modifier.defaultMinSize(
        minHeight = 40.dp
    ).fillMaxWidth().wrapContentHeight(Alignment.CenterVertically)
    // A null border color means no outline. The border uses the card's own shape so it follows the
    // corners, and because it comes after the caller's padding it outlines the inset card.
    if (borderColor != null) {
        cardModifier = cardModifier.border(
            BorderStroke(1.dp, borderColor), BrandTheme.current.shapes.snackBar
        )
    }
    ElevatedCard(
        modifier = cardModifier,
        shape = BrandTheme.current.shapes.snackBar,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        ),
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = DesignConstants.spaceM, vertical = DesignConstants.spaceS
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The row aligns children to the top, so the 10 dp top padding moves the icon down
            // alongside the padded text.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 10.dp, end = 4.dp),
                tint = iconColor
            )
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = DesignConstants.spaceXs, vertical = DesignConstants.spaceS
                ),
                color = contentColor,
                style = textStyle,
            )
        }
    }
}

/**
 * Each of these helpers maps alertType to a theme value. Because when is used as an expression, it
 * must cover every AlertType, so adding a type fails to compile until each helper gets a branch.
 */
@Composable
private fun getTextStyle(message: SnackbarMessage): TextStyle = when (message.alertType) {
    AlertType.INFORMATIVE -> BrandTheme.current.typography.snackBar.info
    AlertType.ERROR -> BrandTheme.current.typography.snackBar.error
}

@Composable
private fun getContentColor(message: SnackbarMessage): Color = when (message.alertType) {
    AlertType.INFORMATIVE -> BrandTheme.current.colors.snackBar.infoContent
    AlertType.ERROR -> BrandTheme.current.colors.snackBar.errorContent
}

@Composable
private fun getBackgroundColor(message: SnackbarMessage): Color = when (message.alertType) {
    AlertType.INFORMATIVE -> BrandTheme.current.colors.snackBar.infoBackground
    AlertType.ERROR -> BrandTheme.current.colors.snackBar.errorBackground
}

@Composable
private fun getIcon(message: SnackbarMessage): DrawableResource = when (message.alertType) {
    AlertType.INFORMATIVE -> BrandTheme.current.icons.info
    AlertType.ERROR -> BrandTheme.current.icons.error
}

@Composable
private fun getIconColor(message: SnackbarMessage): Color = when (message.alertType) {
    AlertType.INFORMATIVE -> BrandTheme.current.colors.snackBar.infoIcon
    AlertType.ERROR -> BrandTheme.current.colors.snackBar.errorIcon
}

/**
 * The result is nullable: a null stroke for a type makes CustomSnackbar skip the border entirely.
 */
@Composable
private fun getBorderColor(message: SnackbarMessage): Color? = when (message.alertType) {
    AlertType.INFORMATIVE -> BrandTheme.current.colors.snackBar.infoBorderStroke
    AlertType.ERROR -> BrandTheme.current.colors.snackBar.errorBorderStroke
}

/**
 * Resolves the text from the strings in LocalSelectedStrings, one entry per Message value. As with
 * the styling helpers, the when must list every Message.
 */
@Composable
private fun getSnackbarMessageString(message: SnackbarMessage): String {
    val strings = LocalSelectedStrings.current
    return when (message.message) {
        Message.MESSAGE_COPIED -> strings.messageCopied
        Message.MESSAGES_COPIED -> strings.messagesCopied
        Message.MESSAGE_HAS_TOO_MANY_CHARACTER -> strings.messageHasTooManyCharacters
        Message.FETCH_MORE_RESULT_NO_MORE_MESSAGES -> strings.fetchMoreResultNoMoreMessages
        Message.FETCH_MORE_RESULT_FAILED -> strings.fetchMoreResultError
        Message.DELETE_RESULT_FAILED -> strings.deleteResultError
    }
}
