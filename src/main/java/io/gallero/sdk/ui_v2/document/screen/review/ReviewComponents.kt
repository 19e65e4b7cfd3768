/*
 * Composables for the document review screen. They cover an animated page side button, a page
 * counter, a zoom button, and a bottom bar with a row of page actions above a full-width submit
 * button. Each composable turns a configuration object into colours, texts and accessibility
 * descriptions through colorOrPalette and textValue. User input leaves the bottom bar only as
 * ReviewUiAction values passed to onUiAction. A non-null ProgressType disables those controls
 * while work runs. The zoom and side buttons stay clickable when disabled, but they are dimmed and
 * their remembered click wrappers do nothing.
 */
package io.gallero.sdk.ui_v2.document.screen.review

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import io.gallero.sdk.ui_v2.common.Constants
import io.gallero.sdk.ui_v2.common.IconButton
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroBarButton
import io.gallero.sdk.ui_v2.common.components.GalleroButton
import io.gallero.sdk.ui_v2.common.components.GalleroRoundButton
import io.gallero.sdk.ui_v2.common.components.safeContentArea
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme
import io.gallero.sdk.ui_v2.common.theme.alphaDimIf
import io.gallero.sdk.ui_v2.common.theme.withShadow
import io.gallero.sdk.ui_v2.common.utils.textValue
import io.gallero.sdk.ui_v2.document.R
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.configuration.ReviewBottomBarConfiguration
import io.gallero.sdk.ui_v2.document.screen.ProgressType
import io.gallero.sdk.ui_v2.document.utils.GalleroDocumentPreview

@Composable
internal fun PageSideButton(
    modifier: Modifier = Modifier,
    iconStyle: IconButton,
    iconDrawableRes: Int,
    isVisible: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // A hidden style composes nothing at all, not even the AnimatedVisibility container, so
    // isVisible and isEnabled have no effect in that case.
    if (iconStyle.visible.not()) return

    val accessibilityDescription = iconStyle.accessibilityDescription.textValue()
    // The semantics block is remembered and keyed on the description text, so a new lambda is
    // built only when that text changes. It then marks the merged node as a Button with the
    // description.
    val pageSideButtonSemantics = remember<SemanticsPropertyReceiver.() -> Unit>(accessibilityDescription) {
        {
            contentDescription = accessibilityDescription
            role = Role.Button
        }
    }

    // mergeDescendants makes the whole animated container one accessibility node. Showing combines
    // fade with scale, and hiding reverses both.
    AnimatedVisibility(
        modifier = modifier.semantics(mergeDescendants = true, properties = pageSideButtonSemantics),
        visible = isVisible,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut(),
    ) {
        // Clicks are ignored while the button is disabled
        val pageSideButtonClick = remember(isEnabled, onClick) {
            { if (isEnabled) onClick() }
        }

        // The Material button itself is never disabled. The disabled look comes only from
        // alphaDimIf, and the guarded click lambda above turns taps into no-ops.
        MaterialIconButton(
            onClick = pageSideButtonClick,
            modifier = Modifier.fillMaxSize().alphaDimIf(condition = isEnabled.not()),
        ) {
            // The icon also carries the description. With mergeDescendants above, it merges into
            // the single button node.
            pageSideButtonContent(
                iconDrawableRes = iconDrawableRes,
                iconStyle = iconStyle,
                accessibilityDescription = accessibilityDescription,
            )
        }
    }
}

@Composable
internal fun PageCounter(
    modifier: Modifier = Modifier,
    config: UserGuidanceConfiguration,
    state: PagerState,
    pagesCount: Int,
) {
    // The pill shape comes from MaterialTheme.shapes.medium, and the clip runs before background
    // so the fill follows that shape.
    Box(
        modifier = modifier
            .clip(shape = MaterialTheme.shapes.medium)
            .background(color = config.background.fillColor.colorOrPalette())
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The configured title is used as a format pattern with two integer arguments: the 1-based
        // current page, then the total. For example, with a pattern like "%d/%d", currentPage 0
        // and pagesCount 3 give "1/3". The pattern's placeholders must accept integers in that
        // order, or String.format throws.
        Text(
            modifier = Modifier.wrapContentSize(),
            text = String.format(
                config.title.textValue(),
                state.currentPage + 1,
                pagesCount,
            ),
            style = LocalGalleroTheme.current.typography.subtitle2.withShadow(config.title),
            color = config.title.color.colorOrPalette(),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
internal fun ZoomButton(
    modifier: Modifier = Modifier,
    config: RoundButton,
    onZoom: () -> Unit,
    isEnabled: Boolean,
) {
    // The description is resolved once here and handed to the round button, which owns the
    // accessibility label.
    val accessibilityDescription = config.accessibilityDescription.textValue()

    // Clicks are ignored while the button is disabled
    val zoomButtonClick = remember(isEnabled, onZoom) {
        { if (isEnabled) onZoom() }
    }

    // Like the side button, this stays clickable when disabled. Only alpha signals the state, and
    // zoomButtonClick swallows the tap.
    GalleroRoundButton(
        modifier = modifier.alphaDimIf(condition = isEnabled.not()),
        bgColor = config.backgroundColor.colorOrPalette(),
        onClickAction = zoomButtonClick,
        accessibilityDescription = accessibilityDescription,
    ) {
        // contentDescription is null because the surrounding round button already carries the
        // description, which avoids a second spoken label.
        Icon(
            painter = painterResource(R.drawable.ic_review_zoom),
            contentDescription = null,
            tint = config.foregroundColor.colorOrPalette(),
        )
    }
}

@Composable
internal fun ReviewBottomBar(
    modifier: Modifier = Modifier,
    config: ReviewBottomBarConfiguration,
    bottomBarBackground: GalleroColor,
    onUiAction: (ReviewUiAction) -> Unit,
    progressType: ProgressType?,
    pagesCount: Int,
    pagesLimit: Int,
) {
    // The column puts the action row first and the submit area second, both filling the bar's
    // width over the configured bottom bar background.
    Column(
        modifier = modifier
            .background(color = bottomBarBackground.colorOrPalette())
            .safeContentArea(false),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ReviewBottomButtonsRow(
            modifier = Modifier.fillMaxWidth(),
            config = config,
            onUiAction = onUiAction,
            progressType = progressType,
            pagesCount = pagesCount,
            pagesLimit = pagesLimit,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            val submitButton = config.submitButton
            // Submit is enabled only when no operation is in progress. Any ProgressType value,
            // including ReviewRotate, disables it.
            val submitButtonEnabled = progressType == null
            // Keying remember on onUiAction keeps the same click lambda across recompositions as
            // long as the caller passes the same callback.
            val onSubmit = remember(onUiAction) {
                { onUiAction(ReviewUiAction.SubmitClick) }
            }

            GalleroButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                config = submitButton,
                enabled = submitButtonEnabled,
                onClick = onSubmit,
            )
        }
    }
}

@Composable
private fun ReviewBottomButtonsRow(
    modifier: Modifier = Modifier,
    config: ReviewBottomBarConfiguration,
    onUiAction: (ReviewUiAction) -> Unit,
    progressType: ProgressType?,
    pagesCount: Int,
    pagesLimit: Int,
) {
    // One flag drives the whole row, so any non-null progressType disables all five action buttons
    // at once.
    val isInProgress = progressType != null

    Row(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Add also needs room under the limit. With pagesCount 12 and pagesLimit 12, as in the
        // preview, 12 < 12 is false and Add is disabled even when idle.
        val addButtonEnabled = !isInProgress && pagesCount < pagesLimit
        val retakeButtonEnabled = !isInProgress
        val cropButtonEnabled = !isInProgress
        val rotateButtonEnabled = !isInProgress
        val deleteButtonEnabled = !isInProgress
        // Only rotate shows a progress indicator, and only for ProgressType.ReviewRotate. It is
        // still disabled at that moment, because rotateButtonEnabled is false for any progress.
        val rotateButtonActive = progressType == ProgressType.ReviewRotate

        // weight(1f) on each of the five buttons splits the row width equally. defaultMinSize
        // ensures at least the shared minimum height without capping taller content.
        GalleroBarButton(
            modifier = Modifier
                .defaultMinSize(minHeight = Constants.Ui.buttonMinHeight)
                .weight(1f),
            config = config.addButton,
            iconPainter = painterResource(R.drawable.ic_review_add_page),
            enabled = addButtonEnabled,
            onClick = remember(onUiAction) { { onUiAction(ReviewUiAction.AddClick) } },
        )

        GalleroBarButton(
            modifier = Modifier
                .defaultMinSize(minHeight = Constants.Ui.buttonMinHeight)
                .weight(1f),
            config = config.retakeButton,
            iconPainter = painterResource(R.drawable.ic_review_retake_page),
            enabled = retakeButtonEnabled,
            onClick = remember(onUiAction) { { onUiAction(ReviewUiAction.RetakeClick) } },
        )

        GalleroBarButton(
            modifier = Modifier
                .defaultMinSize(minHeight = Constants.Ui.buttonMinHeight)
                .weight(1f),
            config = config.cropButton,
            iconPainter = painterResource(R.drawable.ic_review_crop_page),
            enabled = cropButtonEnabled,
            onClick = remember(onUiAction) { { onUiAction(ReviewUiAction.CroppingClick) } },
        )

        GalleroBarButton(
            modifier = Modifier
                .defaultMinSize(minHeight = Constants.Ui.buttonMinHeight)
                .weight(1f),
            config = config.rotateButton,
            iconPainter = painterResource(R.drawable.ic_review_rotate_page),
            enabled = rotateButtonEnabled,
            showProgress = rotateButtonActive,
            onClick = remember(onUiAction) { { onUiAction(ReviewUiAction.RotateClick) } },
        )

        GalleroBarButton(
            modifier = Modifier
                .defaultMinSize(minHeight = Constants.Ui.buttonMinHeight)
                .weight(1f),
            config = config.deleteButton,
            iconPainter = painterResource(R.drawable.ic_review_delete_page),
            enabled = deleteButtonEnabled,
            onClick = remember(onUiAction) { { onUiAction(ReviewUiAction.DeleteClick) } },
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // The default flow is remembered so the preview does not rebuild its configuration on every
    // recomposition.
    val documentFlow = remember { DocumentScanningFlow.default() }

    GalleroDocumentPreview {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(color = documentFlow.screens.review.backgroundColor.colorOrPalette()),
        ) {
            // Only the bottom edge is constrained, so the bar sits at the bottom of the preview
            // area on top of the review background.
            val bottomBar = createRef()

            ReviewBottomBar(
                modifier = Modifier.constrainAs(bottomBar) {
                    bottom.linkTo(parent.bottom)
                },
                config = documentFlow.screens.review.bottomBar,
                bottomBarBackground = documentFlow.appearance.bottomBarBackgroundColor,
                onUiAction = {},
                progressType = null,
                pagesCount = 12,
                pagesLimit = 12,
            )
        }
    }
}

/**
 * The icon of a page side button, tinted with the style's colour and described by
 * [accessibilityDescription].
 */
@Composable
private fun pageSideButtonContent(
    iconDrawableRes: Int,
    iconStyle: IconButton,
    accessibilityDescription: String,
) {
    // The icon is tinted with the style's colour and keeps its own content description.
    // PageSideButton merges that description into its button node.
    Icon(
        painter = painterResource(iconDrawableRes),
        contentDescription = accessibilityDescription,
        tint = iconStyle.color.colorOrPalette(),
    )
}
