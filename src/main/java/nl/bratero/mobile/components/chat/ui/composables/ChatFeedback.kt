/*
 * Renders chat feedback as a row of tappable rating icons for a request and as one icon echoing a
 * given response. Both composables build the same value-to-icon map from the current brand theme
 * for the given feedback type. The string key of a tapped icon goes to onFeedbackClicked, and the
 * same key later finds the icon in ChatFeedbackResponse. For CES_5 the keys are "1" to "5".
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun ChatFeedbackRequest(
    onFeedbackClicked: (response: String, feedbackType: FeedbackType) -> Unit,
    feedbackType: FeedbackType,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {

        val iconValueMap = getFeedbackIconAndValueMap(feedbackType)

        // mapOf keeps insertion order, so buttons appear from rating 1 to 5, left to right.
        iconValueMap.forEach { entry ->
            IconButton(onClick = { onFeedbackClicked(entry.key, feedbackType) },
                modifier = Modifier.size(32.dp)) {
                Icon(
                    painter = painterResource(entry.value),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = BrandTheme.current.colors.feedbackMessage.icons
                )
            }
        }
    }
}

@Composable
fun ChatFeedbackResponse(
    feedbackResponseValue: String,
    feedbackType: FeedbackType,
    modifier: Modifier = Modifier
) {

    // A value with no key in the map, such as "6" or an empty string, gives null.
    val icon = getFeedbackIconAndValueMap(feedbackType)[feedbackResponseValue]

    // When no icon matches, nothing is drawn and the modifier goes unused.
    icon?.let {
        Icon(
            painter = painterResource(it),
            contentDescription = null,
            modifier = modifier,
            tint = BrandTheme.current.colors.feedbackMessage.icons
        )
    }
}

// Maps each feedback value to the icon shown for it.
@Composable
private fun getFeedbackIconAndValueMap(feedbackType: FeedbackType): Map<String, DrawableResource> {
    // The when has no else branch, so a new FeedbackType entry needs its own mapping here before
    // this compiles.
    return when (feedbackType) {
        FeedbackType.CES_5 -> {
            mapOf<String, DrawableResource>(
                Pair("1", BrandTheme.current.icons.feedbackIconsCES5.rating1),
                Pair("2", BrandTheme.current.icons.feedbackIconsCES5.rating2),
                Pair("3", BrandTheme.current.icons.feedbackIconsCES5.rating3),
                Pair("4", BrandTheme.current.icons.feedbackIconsCES5.rating4),
                Pair("5", BrandTheme.current.icons.feedbackIconsCES5.rating5),
            )
        }
    }
}
