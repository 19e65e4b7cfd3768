/*
 * Builds the chat screen's header: a top app bar with optional back and close buttons, and below
 * it a stacked block of notices for a lost connection, a warning message and opening hours.
 * Platform.current picks which BrandTheme values set title centering, bar height, bar elevation
 * and back icon. The shadow conditions on the bar and on the notice block are exact opposites, so
 * one of the two always casts the shadow. Every click is forwarded to the caller's lambdas; the
 * only state held here is whether the opening-hours panel is expanded.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import nl.bratero.mobile.components.chat.common.ChatOpeningHours
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.ui.util.Platform
import nl.bratero.mobile.components.utilities.conditional
import nl.bratero.mobile.components.chat.viewmodel.model.WarningMessageData
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Each notice section is shown only when its input is present: connectionLost true, data non-null
 * or hours non-null; with all three absent only the bar is drawn.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun TopBar(
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onReconnectClicked: () -> Unit,
    onExpandOpeningHours: () -> Unit,
    onWarningMessagePrimaryButtonClicked: () -> Unit,
    onWarningMessageSecondaryButtonClicked: (String) -> Unit,
    onHouseRulesButtonClicked: () -> Unit,
    hours: ChatOpeningHours?,
    data: WarningMessageData?,
    connectionLost: Boolean,
    showBackButton: Boolean,
    showCloseButton: Boolean,
    showHouseRulesButton: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // These vals have no initializer; the when below must assign each exactly once on every
        // branch, so a new Platform value without a branch stops the code from compiling.
        val centerTopAppBarTitle: Boolean
        val topAppBarHeight: Dp
        val backIcon: DrawableResource
        val topAppBarElevation: Dp

        when (Platform.current) {
            Platform.IOS -> {
                centerTopAppBarTitle = BrandTheme.current.layout.centerTopAppBarTitleIOS
                topAppBarHeight = BrandTheme.current.spaces.topAppBarHeightIOS
                topAppBarElevation = BrandTheme.current.spaces.topAppBarElevationiOS
                backIcon = BrandTheme.current.icons.backIOS
            }

            Platform.ANDROID -> {
                centerTopAppBarTitle = BrandTheme.current.layout.centerTopAppBarTitleAndroid
                topAppBarHeight = BrandTheme.current.spaces.topAppBarHeightAndroid
                topAppBarElevation = BrandTheme.current.spaces.topAppBarElevationAndroid
                backIcon = BrandTheme.current.icons.backAndroid
            }
        }

        // When showBackButton is false the slot is still passed but draws nothing, leaving the
        // navigation area empty.
        val navigationIcon: @Composable (() -> Unit) = {
            if (showBackButton) {
                IconButton(onClick = onBackClicked) {
                    Icon(
                        painter = painterResource(backIcon),
                        contentDescription = "back"
                    )
                }
            }
        }

        // Runs in the app bar's RowScope; with showCloseButton false no action is drawn.
        val actions: @Composable RowScope.() -> Unit = {
            if (showCloseButton) {
                IconButton(onClick = onCloseClicked) {
                    Icon(
                        painter = painterResource(BrandTheme.current.icons.close),
                        contentDescription = "close"
                    )
                }
            }
        }

        // The app bar only casts its own shadow when nothing is shown directly below it
        if (centerTopAppBarTitle) {
            // The two app bar branches differ only in the bar type; any change to their arguments
            // must be made in both. zIndex(1f) draws the bar above the notice block, so the bar's
            // shadow is not covered by it.
            CenterAlignedTopAppBar(
                title = {
                    TopBarTitle()
                },
                modifier = Modifier.zIndex(1f).conditional(hours == null && data == null && !connectionLost) { shadow(elevation = topAppBarElevation) },
                navigationIcon = navigationIcon,
                actions = actions,
                expandedHeight = topAppBarHeight,
                colors = BrandTheme.current.colors.topAppBarColors
            )
        } else {
            TopAppBar(
                title = {
                    TopBarTitle()
                },
                modifier = Modifier.zIndex(1f).conditional(hours == null && data == null && !connectionLost) { shadow(elevation = topAppBarElevation) },
                navigationIcon = navigationIcon,
                actions = actions,
                expandedHeight = topAppBarHeight,
                colors = BrandTheme.current.colors.topAppBarColors
            )
        }

        // Held with remember, so it survives recomposition and starts collapsed (false) each time
        // TopBar enters the composition.
        var isExpanded by remember { mutableStateOf(false) }
        // The effect restarts whenever isExpanded changes but calls back only on a change to true.
        // Example: expand calls onExpandOpeningHours once, collapse calls nothing, expanding again
        // calls it once more; the initial false does not call it.
        LaunchedEffect(isExpanded) {
            if (isExpanded) {
                onExpandOpeningHours()
            }
        }
        // Uses the negation of the bar's shadow condition, so the shadow sits below the notices
        // whenever any notice is shown.
        Column(
            modifier = Modifier.conditional(connectionLost || data != null || hours != null) {
                shadow(elevation = BrandTheme.current.spaces.blockBelowTopAppBarElevation)
            },
        ) {
            // Notices stack in a fixed order: connection lost first, then the warning, then
            // opening hours.
            if (connectionLost) {
                ConnectionLost(onReconnectClicked = onReconnectClicked)
            }
            // The secondary button's String argument is passed straight through to
            // onWarningMessageSecondaryButtonClicked.
            data?.let {
                WarningMessage(
                    data = data,
                    primaryButtonText =  ChatStringValues.current.noticeMessageCloseButton,
                    onPrimaryButtonClicked = onWarningMessagePrimaryButtonClicked,
                    secondaryButtonText = ChatStringValues.current.noticeMessageMoreInfoButton,
                    onDeeplinkClicked = onWarningMessageSecondaryButtonClicked
                )
            }
            // Toggling flips isExpanded, which drives both the panel's expanded flag and the
            // LaunchedEffect above. With showHouseRulesButton false the link text is null, while
            // onLinkClick is still passed.
            hours?.let {
                InfoMessage(
                    expanded = isExpanded,
                    onToggleExpandCollapse = { isExpanded = !isExpanded },
                    infoMessage = hours.currentlyOpenedStatusText,
                    description = hours.openingHoursText,
                    link = if (showHouseRulesButton) ChatStringValues.current.houseRulesButton else null,
                    onLinkClick = onHouseRulesButtonClicked,
                )
            }
        }
    }
}


/**
 * The title text of the top bar.
 */
@Composable
internal fun TopBarTitle() {
    // BoxWithConstraints hands the available size constraints to the shared titleWithConstraints
    // content, so the title can adapt to the width it gets.
    BoxWithConstraints(content = ComposableSingletonsTopBar.titleWithConstraints)
}
