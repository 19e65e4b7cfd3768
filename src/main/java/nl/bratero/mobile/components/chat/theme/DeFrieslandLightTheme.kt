/*
 * Provides one brand's light look for the chat components as a single object. The look covers text
 * styles, colors, spacing, arrangement, shapes, layout switches and icons, each exposed as an
 * overridden property of InternalBrandTheme. Every property getter builds a new system object each
 * time it is read, so nothing is cached, no state is shared between reads, and the properties can
 * be read in any order. Only typography is a composable getter, because loading fonts through the
 * compose resources Font call has to happen inside composition. Colors come from named brand
 * constants, and fonts and drawables come from the generated Res accessor.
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

import org.jetbrains.compose.resources.Font

/**
 * Because this is a Kotlin object there is exactly one instance, and it holds no fields of its
 * own; every value it hands out is rebuilt by the getters below.
 */
object DeFrieslandLightTheme : InternalBrandTheme() {

    /**
     * The locals below are only building blocks, and the return statement decides which chat slot
     * each one fills. A local's name does not tell where it ends up. To change how a slot looks,
     * edit the local bound to it in the return, or bind the slot to a different local.
     */
    override val typography: TypographySystem
        @Composable get() {
            // Bound to chatDateLabel. It is regular Montserrat at 14sp on a 26sp line, which
            // leaves 12sp of extra leading per line.
            val defaultRegular = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            // Bound to chatHeading. The TextStyle asks for weight W700, but the Font here is given
            // only the resource, so the library's default weight and style arguments apply to that
            // font entry.
            val defaultBold = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            // Bound to chatMessageBody. Its values match defaultRegular field for field, so
            // message bodies and the date label look the same until one of the two is edited.
            val defaultUrl = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            // Bound to chatMessageTimestamp. It is one of the two 12sp styles in this file.
            // FontWeight.Normal is the same weight as the W400 used elsewhere, so it matches the
            // W400 font entry.
            val system = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to chatQuickReplyLabel, so quick reply buttons use bold 16sp text, the same
            // size and weight as ratingTitle.
            val header = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Error banner text. The message and the action both use bold 14sp on a 26sp line,
            // which is 2sp taller than the warning and info containers below.
            val errorContainer = ErrorContainerTextStyles(
                message = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 26.sp,
                ),
                actionButton = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 26.sp,
                ),
            )
            // Warning banner text. It is the same as the error container except for the 24sp line
            // height.
            val warningContainer = WarningContainerTextStyles(
                message = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                actionButton = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
            )
            // The info container has three text roles. The message and the link are bold, the body
            // is regular, and all three are 14sp on a 24sp line.
            val infoContainer = InfoContainerTextStyles(
                message = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                body = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                link = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
            )
            // Bound to topBarTitle, so the app bar title is bold 16sp on a 26sp line.
            val ratingTitle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            // Bound to chatInputHint, the placeholder shown in the message input. It has the same
            // values as userMessage, so the hint and the typed text differ only by color.
            val ratingTooltip = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to chatCounterText. It is one of the two styles here set in PT Sans rather
            // than Montserrat.
            val agentMessage = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to chatCounterExceededText. It has the same values as agentMessage, so the
            // counter's type does not change when the limit is passed; any visible change comes
            // from characterAmountExceeded in colors.
            val agentUrl = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to chatInputText, the text the user types into the message box.
            val userMessage = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to chatSelectedText. Both the style and its font entry use FontWeight.Normal,
            // so the requested weight and the registered weight agree.
            val button = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.Normal, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to chatSelectedCancelText. It is bold 14sp on a 24sp line.
            val fileMessageLink = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Bound to scrollDownUnreadMessagesBadge. It is the only style in Open Sans, and its
            // 20sp line height is the tightest in the file, suited to a small badge.
            val dateLabel = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
            )
            // Bound to the generic button slot. FontWeight.Bold equals W700, so it matches the
            // bold font entry. Its 22sp line height is used by no other style here.
            val successMessage = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 22.sp,
            )
            // Snackbar text. The info and error variants share one bold 14sp style, so the two
            // kinds are told apart only by the snackBar entry in colors.
            val snackBar = SnackBarStyle(
                info = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                error = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
            )
            // Error screen text. The title is 20sp on a 30sp line, the largest style in the file,
            // and sits above a regular 16sp description.
            val errorScreen = ErrorScreenStyles(
                title = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 30.sp,
                ),
                description = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 26.sp,
                ),
            )

            // Each of the nineteen values declared above fills exactly one slot, and the pairing
            // is by position in this list, not by name. For example, chatDateLabel gets
            // defaultRegular, button gets successMessage, and scrollDownUnreadMessagesBadge gets
            // dateLabel.
            return TypographySystem(
                chatDateLabel = defaultRegular,
                chatHeading = defaultBold,
                chatInputHint = ratingTooltip,
                chatInputText = userMessage,
                chatCounterText = agentMessage,
                chatCounterExceededText = agentUrl,
                chatMessageTimestamp = system,
                chatMessageBody = defaultUrl,
                chatQuickReplyLabel = header,
                chatSelectedText = button,
                chatSelectedCancelText = fileMessageLink,
                button = successMessage,
                topBarTitle = ratingTitle,
                errorMessageContainer = errorContainer,
                warningMessageContainer = warningContainer,
                infoMessageContainer = infoContainer,
                scrollDownUnreadMessagesBadge = dateLabel,
                snackBar = snackBar,
                errorScreen = errorScreen,
            )
        }

    /**
     * Colors for each chat component. The getter is not composable and builds a new ColorSystem on
     * every read. The top bar uses the same color for its container and scrolled container, so its
     * color does not change when content scrolls under it. Disabled button colors use copy(alpha =
     * 0.75f), which sets the alpha rather than scaling it: an opaque brand color becomes 75%
     * opaque. Slots given null (icon, border, stateIcon, borderColor, buttonBorder, borderStroke)
     * are left unset for this brand. showDarkSystemBarIcons is true, matching a light background.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            topAppBarColors = TopAppBarColors(
                containerColor = DeFrieslandTopBarContainer,
                scrolledContainerColor = DeFrieslandTopBarContainer,
                titleContentColor = DeFrieslandNeutralDark,
                navigationIconContentColor = DeFrieslandNeutralDark,
                actionIconContentColor = DeFrieslandNeutralDark,
            ),
            divider = DeFrieslandDivider,
            errorMessageContainer = ErrorContainerColors(
                background = DeFrieslandError20,
                errorText = DeFrieslandError130,
                actionText = DeFrieslandNeutralDark,
            ),
            warningMessageContainer = WarningContainerColors(
                background = DeFrieslandWarning20,
                warningText = DeFrieslandWarning130,
                actionText = DeFrieslandNeutralDark,
            ),
            infoMessageContainer = InfoContainerColors(
                backgroundMessage = DeFrieslandInfo20,
                backgroundBody = DeFrieslandInfo20,
                button = DeFrieslandInfo130,
                icon = null,
                border = null,
                textInfoMsg = DeFrieslandInfo130,
                textBody = DeFrieslandNeutralDark,
                textLink = DeFrieslandNeutralDark,
            ),
            dateLabel = DateLabelColors(
                background = DeFrieslandSecondary10,
                text = DeFrieslandSecondary1_130,
            ),
            typingIndicator = TypingIndicatorColors(
                background = DeFrieslandSecondary1_20,
                dots = DeFrieslandSecondary1_130,
            ),
            agentMessage = ChatMessageColors(
                background = DeFrieslandNeutralLight,
                text = DeFrieslandNeutralDark,
                textLink = DeFrieslandNeutralDark,
                timeIndicator = DeFrieslandNeutralDark,
                highlight = DeFrieslandInfo20,
                stateIcon = null,
                borderColor = null,
            ),
            userMessage = ChatMessageColors(
                background = DeFrieslandUserMessage,
                text = DeFrieslandNeutralDark,
                textLink = DeFrieslandNeutralDark,
                timeIndicator = DeFrieslandNeutralDark,
                highlight = DeFrieslandInfo20,
                stateIcon = DeFrieslandNeutralDark,
                borderColor = null,
            ),
            feedbackMessage = FeedbackMessageColors(
                background = DeFrieslandNeutralLight,
                text = DeFrieslandNeutralDark,
                icons = DeFrieslandNeutralDark,
                timeIndicator = DeFrieslandNeutralDark,
            ),
            chatMessageInputBox = ChatMessageInputBoxColors(
                container = DeFrieslandSecondary10,
                inputFieldBackground = DeFrieslandNeutralLight,
                text = DeFrieslandNeutralDark,
                textHint = DeFrieslandNeutralDark,
                button = DeFrieslandPrimary100,
                icon = DeFrieslandNeutralDark,
                cursor = DeFrieslandNeutralDark,
                borderStroke = DeFrieslandSecondary1_130,
                borderStrokeLimitExceeded = DeFrieslandError130,
                characterAmount = DeFrieslandNeutralDark,
                characterAmountExceeded = DeFrieslandError130,
            ),
            chatHeading = DeFrieslandSecondary1_130,
            chatMessageSelectedBox = ChatMessageSelectedBoxColors(
                icons = DeFrieslandSecondary1_130,
                text = DeFrieslandNeutralDark,
                cancelButton = DeFrieslandSecondary1_130,
            ),
            quickReply = QuickReplyColors(
                borderStroke = DeFrieslandSecondary1_130,
                backgroundRest = DeFrieslandNeutralLight,
                backgroundPressed = DeFrieslandSecondary10,
                textRest = DeFrieslandSecondary1_130,
                textPressed = DeFrieslandSecondary1_130,
            ),
            scrollDownButton = ScrollDownButtonColors(
                counterBackground = DeFrieslandSecondary1_130,
                counterContent = DeFrieslandNeutralLight,
                buttonBorder = null,
                buttonBackground = DeFrieslandPrimary100,
                buttonIcon = DeFrieslandNeutralDark,
            ),
            snackBar = SnackBarColors(
                errorBackground = DeFrieslandError20,
                errorContent = DeFrieslandError130,
                errorBorderStroke = DeFrieslandError130,
                errorIcon = DeFrieslandError130,
                infoBackground = DeFrieslandInfo20,
                infoContent = DeFrieslandInfo130,
                infoBorderStroke = DeFrieslandInfo130,
                infoIcon = DeFrieslandInfo130,
            ),
            generic = GenericColors(
                buttonPrimary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = DeFrieslandPrimary100,
                        contentColor = DeFrieslandNeutralDark,
                        disabledContainerColor = DeFrieslandPrimary100.copy(alpha = 0.75f),
                        disabledContentColor = DeFrieslandNeutralDark.copy(alpha = 0.75f),
                    ),
                    borderStroke = null,
                ),
                buttonSecondary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = DeFrieslandSecondary1_130,
                        contentColor = DeFrieslandNeutralLight,
                        disabledContainerColor = DeFrieslandSecondary1_130.copy(alpha = 0.75f),
                        disabledContentColor = DeFrieslandNeutralLight.copy(alpha = 0.75f),
                    ),
                    borderStroke = null,
                ),
                background = DeFrieslandNeutralLight,
                progressIndicatorBackground = Color.Transparent,
                progressIndicator = DeFrieslandInfo130,
                pullToRefresh = PullToRefreshColors(
                    container = DeFrieslandNeutralGrey20,
                    indicator = DeFrieslandNeutralDark,
                ),
                errorScreen = ErrorScreenColors(
                    title = DeFrieslandNeutralDark,
                    description = DeFrieslandNeutralDark,
                ),
                checkBox = CheckBoxColors(
                    uncheckedBorder = DeFrieslandNeutralDark,
                    checkedCheckmark = DeFrieslandSecondary1_130,
                    checkedBox = DeFrieslandNeutralLight,
                    uncheckedBox = DeFrieslandNeutralLight,
                    checkedBorder = DeFrieslandNeutralDark,
                ),
                showDarkSystemBarIcons = true,
            ),
        )

    /**
     * Spacing, sizes and elevations, all in dp. The platform pairs differ: the top app bar is 48dp
     * tall on Android and 44dp on iOS, with elevation 4dp on Android and 0dp on iOS. The input
     * field height of 44dp equals the chatMessageButtonSizing width and height in shapes, so the
     * send button and the field line up in height.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            chatFeedContentPadding = 16.dp,
            messageInfoTextStartPadding = 16.dp,
            buttonContentPadding = 8.dp,
            errorScreenButtonBottomPadding = 28.dp,
            textInputFieldHeight = 44.dp,
            topAppBarHeightAndroid = 48.dp,
            topAppBarHeightIOS = 44.dp,
            blockBelowTopAppBarElevation = 2.dp,
            topAppBarElevationAndroid = 4.dp,
            topAppBarElevationiOS = 0.dp,
            snackBarElevation = 0.dp,
            scrollDownButtonElevation = 8.dp,
            agentMessageElevation = 2.dp,
            userMessageElevation = 0.dp,
            sendMessageButtonElevation = 8.dp,
            infoMessageElevation = 0.dp,
            borderStrokeQuickReply = 2.dp,
            borderStrokeChatInput = 1.dp,
        )
    /**
     * Holds a single entry. Arrangement.Center packs the agent header's children together at the
     * middle of the header's main axis.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            agentHeaderArrangement = Arrangement.Center,
        )
    /**
     * Corner shapes mix literal dp radii with shared DesignConstants radii, so changing a
     * DesignConstants value also changes the scrollDown and chatMessageButton shapes. Generic
     * buttons get a 4dp radius at a fixed 38dp height, and the message button is a 44 by 44dp
     * square.
     */
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            chatMessageInputBox = RoundedCornerShape(8.dp),
            chatMessageButton = RoundedCornerShape(DesignConstants.radiusS),
            quickReplyButton = RoundedCornerShape(4.dp),
            scrollDownButton = RoundedCornerShape(DesignConstants.radiusXs),
            snackBar = RoundedCornerShape(6.dp),
            button = RoundedCornerShape(4.dp),
            chatMessageButtonSizing = SizeDp(
                width = 44.dp,
                height = 44.dp,
            ),
            buttonHeight = 38.dp,
        )
    /**
     * The top bar title is centered on iOS but not on Android. All three divider flags are false,
     * so no divider line is drawn under the chat header, the date header or the chat-ended header.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            centerTopAppBarTitleAndroid = false,
            centerTopAppBarTitleIOS = true,
            showDividerLineOnChatHeader = false,
            showDividerLineOnDateHeader = false,
            showDividerLineOnChatEndedHeader = false,
        )

    /**
     * Drawable resources for each icon slot. The back icon uses the same drawable on Android and
     * iOS. chatBot, featureDisabledImage, primaryButton and secondaryButton are null, so this
     * brand supplies no icon for them. feedbackIconsCES5 takes five drawables, ordered rating1
     * through rating5.
     */
    override val icons: IconSystem
        get() = IconSystem(
            backAndroid = Res.drawable.ic_back_zk_dfr_dc,
            backIOS = Res.drawable.ic_back_zk_dfr_dc,
            chatBot = null,
            checkMarkDouble = Res.drawable.ic_check_double_cb,
            checkMarkSingle = Res.drawable.ic_check_single_dfr,
            chevronDown = Res.drawable.ic_chevron_down_dfr,
            clock = Res.drawable.ic_clock_cb,
            close = Res.drawable.ic_close_dfr,
            error = Res.drawable.ic_error_dfr,
            copy = Res.drawable.ic_button_copy_dfr,
            delete = Res.drawable.ic_button_delete_dfr,
            featureDisabledImage = null,
            feedbackIconsCES5 = FeedbackIconsCES5(
                rating1 = Res.drawable.ic_feedback_rating1,
                rating2 = Res.drawable.ic_feedback_rating2,
                rating3 = Res.drawable.ic_feedback_rating3,
                rating4 = Res.drawable.ic_feedback_rating4,
                rating5 = Res.drawable.ic_feedback_rating5,
            ),
            info = Res.drawable.ic_info_dfr,
            primaryButton = null,
            scrollDown = Res.drawable.ic_scroll_down_dfr,
            secondaryButton = null,
            send = Res.drawable.ic_button_send_dfr,
        )
}
