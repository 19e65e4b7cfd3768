/*
 * Supplies a dark-mode brand theme for the chat components as a singleton that overrides seven
 * slots of its base theme: colors, spacing, shapes, typography, arrangement, icons and layout
 * switches. Each slot is a property with a custom getter and no backing field, so every read
 * builds a fresh system object from the imported color tokens, design constants and generated
 * resource handles. Nothing is cached or shared between reads, and no call order is needed. Only
 * the typography slot must be read inside a composition. Most values are reused tokens, so
 * changing one token moves many elements together.
 */
package nl.bratero.mobile.components.chat.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.bratero.mobile.components.chat.theme.shared.*
import nl.bratero.mobile.components.chat.ui.*

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font

/**
 * The opt-in on the object covers every member below, so the getters can use resource API marked
 * experimental without opting in at each call. Being an object, there is one instance of the
 * theme. Because its properties are computed getters, though, each read returns a new system
 * instance. Code that compares results by identity therefore never sees the same object twice,
 * while value equality depends on how the system classes define it.
 */
@OptIn(ExperimentalResourceApi::class)
object ZilverenKruisDarkTheme : InternalBrandTheme() {

    /**
     * Builds the whole color scheme on each read from a small set of reused tokens. The default
     * text token colors nearly every text, time label and several icons. The link-interaction
     * token colors the app bar navigation and action icons, message links, the scroll-down button
     * background and the checkbox borders and checked box. One info fill serves the info
     * container, message highlights and the info snackbar. Null slots (info icon and border, agent
     * state icon, message borders, scroll button border, snackbar border strokes) get no color
     * from this theme. The progress indicator track is fully transparent.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            topAppBarColors = TopAppBarColors(
                containerColor = ZilverenKruisDarkModePrimary10,
                scrolledContainerColor = ZilverenKruisDarkModePrimary10,
                navigationIconContentColor = ZilverenKruisDarkModeTextLinkInteraction,
                titleContentColor = ZilverenKruisDarkModeTextDefault,
                actionIconContentColor = ZilverenKruisDarkModeTextLinkInteraction,
            ),
            divider = ZilverenKruisDivider,
            errorMessageContainer = ErrorContainerColors(
                background = ZilverenKruisDarkModeAlertsError20,
                errorText = ZilverenKruisDarkModeTextDefault,
                actionText = ZilverenKruisDarkModeTextDefault,
            ),
            warningMessageContainer = WarningContainerColors(
                background = ZilverenKruisDarkModeAlertsWarning20,
                warningText = ZilverenKruisDarkModeTextDefault,
                actionText = ZilverenKruisDarkModeTextDefault,
            ),
            infoMessageContainer = InfoContainerColors(
                backgroundMessage = ZilverenKruisDarkModeAlertsInfo20,
                backgroundBody = ZilverenKruisDarkModeAlertsInfo20,
                button = ZilverenKruisDarkModeTextDefault,
                icon = null,
                border = null,
                textInfoMsg = ZilverenKruisDarkModeTextDefault,
                textBody = ZilverenKruisDarkModeTextDefault,
                textLink = ZilverenKruisDarkModeTextDefault,
            ),
            dateLabel = DateLabelColors(
                background = ZilverenKruisDarkModeSecondary1_20,
                text = ZilverenKruisDarkModeTextDefault,
            ),
            typingIndicator = TypingIndicatorColors(
                background = ZilverenKruisDarkModeSecondary1_20,
                dots = ZilverenKruisDarkModeSecondary1_130,
            ),
            agentMessage = ChatMessageColors(
                background = ZilverenKruisDarkModeChatReceivedFill,
                text = ZilverenKruisDarkModeTextDefault,
                textLink = ZilverenKruisDarkModeTextLinkInteraction,
                timeIndicator = ZilverenKruisDarkModeTextDefault,
                highlight = ZilverenKruisDarkModeAlertsInfo20,
                stateIcon = null,
                borderColor = null,
            ),
            userMessage = ChatMessageColors(
                background = ZilverenKruisDarkModeSecondary1_20,
                text = ZilverenKruisDarkModeTextDefault,
                textLink = ZilverenKruisDarkModeTextLinkInteraction,
                timeIndicator = ZilverenKruisDarkModeTextDefault,
                highlight = ZilverenKruisDarkModeAlertsInfo20,
                stateIcon = ZilverenKruisDarkModeTextDefault,
                borderColor = null,
            ),
            feedbackMessage = FeedbackMessageColors(
                background = ZilverenKruisDarkModeChatReceivedFill,
                text = ZilverenKruisDarkModeTextDefault,
                icons = ZilverenKruisDarkModeTextDefault,
                timeIndicator = ZilverenKruisDarkModeTextDefault,
            ),
            chatMessageInputBox = ChatMessageInputBoxColors(
                container = ZilverenKruisDarkModePrimary10,
                inputFieldBackground = ZilverenKruisDarkModeNeutralLight,
                text = ZilverenKruisDarkModeTextDefault,
                textHint = ZilverenKruisDarkModeTextDefault,
                button = ZilverenKruisDarkModeTextLinkInteraction,
                icon = ZilverenKruisDarkModeButtonsSecondary130,
                cursor = ZilverenKruisDarkModeTextDefault,
                borderStroke = ZilverenKruisDarkModeSecondary1_130,
                borderStrokeLimitExceeded = ZilverenKruisDarkModeAlertsError130,
                characterAmount = ZilverenKruisDarkModeTextDefault,
                characterAmountExceeded = ZilverenKruisDarkModeAlertsError130,
            ),
            chatHeading = ZilverenKruisDarkModeTextDefault,
            chatMessageSelectedBox = ChatMessageSelectedBoxColors(
                icons = ZilverenKruisDarkModeTextLinkInteraction,
                text = ZilverenKruisDarkModeTextDefault,
                cancelButton = ZilverenKruisDarkModeTextLinkInteraction,
            ),
            quickReply = QuickReplyColors(
                borderStroke = ZilverenKruisDarkModeButtonsPrimaryGhost100,
                backgroundRest = ZilverenKruisDarkModeNeutralLight,
                backgroundPressed = ZilverenKruisDarkModeNeutralDark,
                textRest = ZilverenKruisDarkModeTextDefault,
                textPressed = ZilverenKruisDarkModeTextDefault,
            ),
            scrollDownButton = ScrollDownButtonColors(
                counterBackground = ZilverenKruisDarkModeTextDefault,
                counterContent = ZilverenKruisDarkModeNeutralLight,
                buttonBorder = null,
                buttonBackground = ZilverenKruisDarkModeTextLinkInteraction,
                buttonIcon = ZilverenKruisDarkModeButtonsSecondary130,
            ),
            snackBar = SnackBarColors(
                errorBackground = ZilverenKruisDarkModeAlertsError20,
                errorContent = ZilverenKruisDarkModeTextDefault,
                errorBorderStroke = null,
                errorIcon = ZilverenKruisDarkModeAlertsError130,
                infoBackground = ZilverenKruisDarkModeAlertsInfo20,
                infoContent = ZilverenKruisDarkModeTextDefault,
                infoBorderStroke = null,
                infoIcon = ZilverenKruisDarkModeTextLinkInteraction,
            ),
            generic = GenericColors(
                buttonPrimary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = ZilverenKruisDarkModeButtonsSecondary100,
                        contentColor = ZilverenKruisDarkModeButtonsSecondary130,
                        disabledContainerColor = ZilverenKruisDarkModeButtonsSecondary100.copy(alpha = 0.25f),
                        disabledContentColor = ZilverenKruisDarkModeButtonsSecondary130
                    ),
                    borderStroke = null,
                ),
                buttonSecondary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = ZilverenKruisDarkModeSurfaceInteractionSecondary,
                        contentColor = ZilverenKruisDarkModeTextInteractionSecondary2,
                        disabledContainerColor = ZilverenKruisDarkModeSurfaceInteractionSecondary.copy(
                            alpha = 0.25f
                        ),
                        disabledContentColor = ZilverenKruisDarkModeTextInteractionSecondary2
                    ),
                    borderStroke = null,
                ),
                background = ZilverenKruisDarkModeNeutralLight,
                progressIndicatorBackground = Color.Transparent,
                progressIndicator = ZilverenKruisDarkModePrimary100,
                pullToRefresh = PullToRefreshColors(
                    container = ZilverenKruisDarkModeTextLinkInteraction,
                    indicator = ZilverenKruisDarkModeButtonsSecondary130,
                ),
                errorScreen = ErrorScreenColors(
                    title = ZilverenKruisDarkModeTextDefault,
                    description = ZilverenKruisDarkModeTextDefault,
                ),
                checkBox = CheckBoxColors(
                    uncheckedBorder = ZilverenKruisDarkModeTextLinkInteraction,
                    checkedCheckmark = ZilverenKruisDarkModeNeutralLight,
                    checkedBox = ZilverenKruisDarkModeTextLinkInteraction,
                    uncheckedBox = ZilverenKruisDarkModeNeutralLight,
                    checkedBorder = ZilverenKruisDarkModeTextLinkInteraction,
                ),
                showDarkSystemBarIcons = false,
            ),
        )

    /**
     * Holds fixed dp values for paddings, heights, elevations and stroke widths, and none of them
     * depends on screen size. The platform pairs differ: the app bar is 48 dp high with 4 dp
     * elevation on Android, and 44 dp high with 0 dp elevation on iOS. Agent messages sit at 2 dp
     * elevation, while user messages, info messages and the snackbar stay flat at 0 dp. The 44 dp
     * input field height equals the 44 by 44 dp message button size in the shape system, so
     * changing one alone breaks that equality. Quick reply borders are 2 dp, twice the 1 dp chat
     * input border.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            chatFeedContentPadding = 16.dp,
            messageInfoTextStartPadding = 16.dp,
            buttonContentPadding = 8.dp,
            errorScreenButtonBottomPadding = 26.dp,
            textInputFieldHeight = 44.dp,
            topAppBarHeightAndroid = 48.dp,
            topAppBarHeightIOS = 44.dp,
            blockBelowTopAppBarElevation = 2.dp,
            topAppBarElevationAndroid = 4.dp,
            topAppBarElevationiOS = 0.dp,
            snackBarElevation = 0.dp,
            scrollDownButtonElevation = 4.dp,
            agentMessageElevation = 2.dp,
            userMessageElevation = 0.dp,
            sendMessageButtonElevation = 4.dp,
            infoMessageElevation = 0.dp,
            borderStrokeQuickReply = 2.dp,
            borderStrokeChatInput = 1.dp,
        )

    /**
     * Provides corner shapes plus two plain sizes. The input box and quick reply buttons share a
     * fixed 20 dp radius, and the snackbar uses 6 dp. The message button and scroll-down button
     * take the shared pill radius from the design constants, and generic buttons take the shared
     * extra-large radius. The message button is 44 by 44 dp, so if the pill radius is at least 22
     * dp, half of 44, its rounded corners meet and the button is drawn as a circle. Generic
     * buttons are 40 dp high, which bounds how round the extra-large radius can make them.
     */
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            chatMessageInputBox = RoundedCornerShape(20.dp),
            chatMessageButton = RoundedCornerShape(DesignConstants.radiusPill),
            quickReplyButton = RoundedCornerShape(20.dp),
            scrollDownButton = RoundedCornerShape(DesignConstants.radiusPill),
            snackBar = RoundedCornerShape(6.dp),
            button = RoundedCornerShape(DesignConstants.radiusXL),
            chatMessageButtonSizing = SizeDp(
                width = 44.dp,
                height = 44.dp,
            ),
            buttonHeight = 40.dp,
        )

    /**
     * Defines text styles for the chat's text elements, all with zero letter spacing and normal
     * font style. Body text uses the regular sans font at W400. Emphasis uses the bold sans font
     * at W700: button labels, container messages, action buttons and links, snackbar text, the
     * selected-text label and the exceeded character counter. The chat heading, top bar title and
     * error screen title use a separate display font in bold or semi-bold. Each size constant is
     * paired with the line-height constant of the same name. Only the unread badge hardcodes 14 sp
     * over a 20 sp line height, in a third font family.
     */
    override val typography: TypographySystem
        /**
         * The getter is composable because the resource Font function of the Compose resources
         * library is composable. As a result, typography can only be read during composition,
         * unlike the other slots, and reading it from ordinary code does not compile. Each read
         * calls Font again for every style and builds new FontFamily and TextStyle objects.
         */
        @Composable get() {
            // Each FontFamily here wraps a single font resource. Calls that pass no weight or
            // style rely on the library defaults of normal weight and normal style. So Font(x) and
            // Font(x, W400, Normal) declare the same font, and FontWeight(400), W400 and Normal
            // are all the one weight with value 400. Identical styles are written out separately
            // rather than shared: the error and warning message and action styles, the two
            // snackbar styles, and the bold body-2 styles elsewhere. A change to one must
            // therefore be repeated in the others to keep them alike.
            return TypographySystem(
                chatDateLabel = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight(400),
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                chatHeading = TextStyle(
                    fontSize = DesignConstants.fontSizeH4,
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightH4
                ),
                chatInputHint = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                chatInputText = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                chatCounterText = TextStyle(
                    fontSize = DesignConstants.fontSizeCaption,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightCaption
                ),
                chatCounterExceededText = TextStyle(
                    fontSize = DesignConstants.fontSizeCaption,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightCaption
                ),
                chatMessageTimestamp = TextStyle(
                    fontSize = DesignConstants.fontSizeCaption,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightCaption
                ),
                chatMessageBody = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                chatQuickReplyLabel = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                chatSelectedText = TextStyle(
                    fontSize = DesignConstants.fontSizeButton,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightButton
                ),
                chatSelectedCancelText = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                button = TextStyle(
                    fontSize = DesignConstants.fontSizeBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody2
                ),
                topBarTitle = TextStyle(
                    fontSize = DesignConstants.fontSizeH3,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.Bold, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightH3
                ),
                errorMessageContainer = ErrorContainerTextStyles(
                    message = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    actionButton = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                ),
                warningMessageContainer = WarningContainerTextStyles(
                    message = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    actionButton = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                ),
                infoMessageContainer = InfoContainerTextStyles(
                    message = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    body = TextStyle(
                        fontSize = DesignConstants.fontSizeBody1,
                        fontWeight = FontWeight.W400,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody1
                    ),
                    link = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                ),
                scrollDownUnreadMessagesBadge = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontWeight = FontWeight.W700,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                snackBar = SnackBarStyle(
                    info = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    error = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                ),
                errorScreen = ErrorScreenStyles(
                    title = TextStyle(
                        fontSize = DesignConstants.fontSizeH3,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightH3
                    ),
                    description = TextStyle(
                        fontSize = DesignConstants.fontSizeBody1,
                        fontWeight = FontWeight.W400,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody1
                    ),
                ),
            )
        }

    /**
     * Sets only the agent header arrangement. Arrangement.Center packs the header's children
     * together in the middle of the available space instead of at the start, with no extra spacing
     * between them. Like the other slots, the arrangement system is rebuilt on each read.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            agentHeaderArrangement = Arrangement.Center,
        )

    /**
     * Maps each icon slot to a generated drawable handle, returning a new system on each read that
     * points at the same resources. The back icon is the same drawable on Android and iOS. The
     * primary and secondary buttons also share one icon, so those pairs look alike under this
     * theme. featureDisabledImage is null, so this theme supplies no image for that slot. The five
     * feedback ratings get one drawable each, from rating1 to rating5, in ascending order.
     */
    override val icons: IconSystem
        get() = IconSystem(
            backAndroid = Res.drawable.ic_back_zk_dfr_dc,
            backIOS = Res.drawable.ic_back_zk_dfr_dc,
            chatBot = Res.drawable.ic_chat_bot_zk_dark,
            checkMarkDouble = Res.drawable.ic_check_double_zk_dfr_dc,
            checkMarkSingle = Res.drawable.ic_check_single_zk_dfr_dc,
            chevronDown = Res.drawable.ic_chevron_down_zk_dfr_dc,
            clock = Res.drawable.ic_clock_zk_dfr_dc,
            close = Res.drawable.ic_close_zk_dfr_dc,
            error = Res.drawable.ic_error_zk_dfr_dc,
            copy = Res.drawable.ic_button_copy_zk_dfr_dc,
            delete = Res.drawable.ic_button_delete_zk_dfr_dc,
            featureDisabledImage = null,
            feedbackIconsCES5 = FeedbackIconsCES5(
                rating1 = Res.drawable.ic_feedback_rating1,
                rating2 = Res.drawable.ic_feedback_rating2,
                rating3 = Res.drawable.ic_feedback_rating3,
                rating4 = Res.drawable.ic_feedback_rating4,
                rating5 = Res.drawable.ic_feedback_rating5,
            ),
            info = Res.drawable.ic_info_zk_dfr_dc,
            primaryButton = Res.drawable.ic_button_icon_zk,
            scrollDown = Res.drawable.ic_scroll_down_zk_dfr_dc,
            secondaryButton = Res.drawable.ic_button_icon_zk,
            send = Res.drawable.ic_button_send_zk_dfr_dc,
        )

    /**
     * Holds layout switches. The top app bar title is centered on iOS but not on Android, another
     * per-platform pair next to the app bar height and elevation values in the space system. All
     * three divider flags are false, so none of the chat header, date header or chat-ended header
     * is set to show a divider line, even though the color system defines a divider color.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            centerTopAppBarTitleAndroid = false,
            centerTopAppBarTitleIOS = true,
            showDividerLineOnChatHeader = false,
            showDividerLineOnDateHeader = false,
            showDividerLineOnChatEndedHeader = false,
        )
}
