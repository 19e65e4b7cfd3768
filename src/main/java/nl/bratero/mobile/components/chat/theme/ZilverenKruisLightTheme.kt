/*
 * Supplies one complete light brand look for the chat UI by overriding each part of the
 * InternalBrandTheme contract: colors, spacing, arrangements, shapes, layout flags, icons and
 * typography. Every part is a getter that builds a new value object on each read from shared color
 * constants, DesignConstants tokens and generated Res resources, so nothing is cached and the
 * object holds no state of its own. Only typography needs a running composition, because its fonts
 * come from the composable Compose resources Font call. The other parts can be read anywhere. Some
 * parts are sized to match each other, such as the 44.dp textInputFieldHeight and the 44.dp by
 * 44.dp chatMessageButtonSizing.
 */
package nl.bratero.mobile.components.chat.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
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
import nl.bratero.mobile.components.chat.theme.shared.ArrangementSystem
import nl.bratero.mobile.components.chat.theme.shared.BrandButtonColors
import nl.bratero.mobile.components.chat.theme.shared.ChatMessageColors
import nl.bratero.mobile.components.chat.theme.shared.ChatMessageInputBoxColors
import nl.bratero.mobile.components.chat.theme.shared.ChatMessageSelectedBoxColors
import nl.bratero.mobile.components.chat.theme.shared.CheckBoxColors
import nl.bratero.mobile.components.chat.theme.shared.ColorSystem
import nl.bratero.mobile.components.chat.theme.shared.DateLabelColors
import nl.bratero.mobile.components.chat.theme.shared.DesignConstants
import nl.bratero.mobile.components.chat.theme.shared.ErrorContainerColors
import nl.bratero.mobile.components.chat.theme.shared.ErrorContainerTextStyles
import nl.bratero.mobile.components.chat.theme.shared.ErrorScreenColors
import nl.bratero.mobile.components.chat.theme.shared.ErrorScreenStyles
import nl.bratero.mobile.components.chat.theme.shared.FeedbackIconsCES5
import nl.bratero.mobile.components.chat.theme.shared.FeedbackMessageColors
import nl.bratero.mobile.components.chat.theme.shared.GenericColors
import nl.bratero.mobile.components.chat.theme.shared.IconSystem
import nl.bratero.mobile.components.chat.theme.shared.InfoContainerColors
import nl.bratero.mobile.components.chat.theme.shared.InfoContainerTextStyles
import nl.bratero.mobile.components.chat.theme.shared.InternalBrandTheme
import nl.bratero.mobile.components.chat.theme.shared.LayoutSystem
import nl.bratero.mobile.components.chat.theme.shared.PullToRefreshColors
import nl.bratero.mobile.components.chat.theme.shared.QuickReplyColors
import nl.bratero.mobile.components.chat.theme.shared.ScrollDownButtonColors
import nl.bratero.mobile.components.chat.theme.shared.ShapeSystem
import nl.bratero.mobile.components.chat.theme.shared.SizeDp
import nl.bratero.mobile.components.chat.theme.shared.SnackBarColors
import nl.bratero.mobile.components.chat.theme.shared.SnackBarStyle
import nl.bratero.mobile.components.chat.theme.shared.SpaceSystem
import nl.bratero.mobile.components.chat.theme.shared.TypingIndicatorColors
import nl.bratero.mobile.components.chat.theme.shared.TypographySystem
import nl.bratero.mobile.components.chat.theme.shared.WarningContainerColors
import nl.bratero.mobile.components.chat.theme.shared.WarningContainerTextStyles
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisPrimary10
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisSecondary1_130
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisDivider
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisLightRed
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisRed
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisBlue
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisWarning20
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisWarning130
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisInfo20
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisInfo
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisSecondary20
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisNeutralLight
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisLinkColor
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisNeutralDark
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisSecondary100
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisWhite
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisInfo130
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisButtonBlue
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisError130
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisLightGrey
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisSurfaceInteractionSecondary
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisTextInteractionSecondary
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisNeutralGrey
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisBlack
import nl.bratero.mobile.components.chat.theme.shared.ZilverenKruisLightBlue
import nl.bratero.mobile.components.chat.ui.Res
import nl.bratero.mobile.components.chat.ui.ic_back_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_close_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_chat_bot_zk_light
import nl.bratero.mobile.components.chat.ui.ic_button_send_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_copy_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_delete_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_scroll_down_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_error_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_info_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_check_single_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_check_double_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_clock_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_chevron_down_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_icon_zk
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating1
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating2
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating3
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating4
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating5
import nl.bratero.mobile.components.chat.ui.pt_sans_regular
import nl.bratero.mobile.components.chat.ui.pt_sans_bold
import nl.bratero.mobile.components.chat.ui.montserrat_semi_bold
import nl.bratero.mobile.components.chat.ui.montserrat_bold
import nl.bratero.mobile.components.chat.ui.open_sans_bold
import org.jetbrains.compose.resources.Font

/**
 * Provides the light brand theme, including colors, typography, spacing, and assets.
 */
object ZilverenKruisLightTheme : InternalBrandTheme() {

    /**
     * Many roles share one constant, so editing a constant moves all of them. Secondary1_130 is
     * the main text color for the top bar, messages, date label, typing dots and error screen. The
     * error banner and the error snackbar both use LightRed on Red. containerColor equals
     * scrolledContainerColor, so the top bar keeps one color when content scrolls under it. Slots
     * set to null, such as the info container icon and border, the agent stateIcon and the
     * message, snackbar and generic button borders, get no color from this theme. Disabled
     * containers copy the active color at alpha 0.25f, so 75 percent of what lies beneath shows
     * through, while disabled content stays opaque.
     */
    override val colors: ColorSystem get() = ColorSystem(
        topAppBarColors = TopAppBarColors(
            containerColor = ZilverenKruisPrimary10,
            scrolledContainerColor = ZilverenKruisPrimary10,
            titleContentColor = ZilverenKruisSecondary1_130,
            navigationIconContentColor = ZilverenKruisSecondary1_130,
            actionIconContentColor = ZilverenKruisSecondary1_130
        ),
        divider = ZilverenKruisDivider,
        errorMessageContainer = ErrorContainerColors(
            background = ZilverenKruisLightRed,
            errorText = ZilverenKruisRed,
            actionText = ZilverenKruisBlue,
        ),
        warningMessageContainer = WarningContainerColors(
            background = ZilverenKruisWarning20,
            warningText = ZilverenKruisWarning130,
            actionText = ZilverenKruisBlue,
        ),
        infoMessageContainer = InfoContainerColors(
            backgroundMessage = ZilverenKruisInfo20,
            backgroundBody = ZilverenKruisInfo20,
            button = ZilverenKruisInfo,
            icon = null,
            border = null,
            textInfoMsg = ZilverenKruisInfo,
            textBody = ZilverenKruisSecondary1_130,
            textLink = ZilverenKruisInfo,
        ),
        dateLabel = DateLabelColors(
            background = ZilverenKruisSecondary20,
            text = ZilverenKruisSecondary1_130,
        ),
        typingIndicator = TypingIndicatorColors(
            background = ZilverenKruisSecondary20,
            dots = ZilverenKruisSecondary1_130,
        ),
        agentMessage = ChatMessageColors(
            background = ZilverenKruisNeutralLight,
            text = ZilverenKruisSecondary1_130,
            textLink = ZilverenKruisLinkColor,
            timeIndicator = ZilverenKruisNeutralDark,
            highlight = ZilverenKruisInfo20,
            stateIcon = null,
            borderColor = null,
        ),
        userMessage = ChatMessageColors(
            background = ZilverenKruisSecondary20,
            text = ZilverenKruisSecondary1_130,
            textLink = ZilverenKruisLinkColor,
            timeIndicator = ZilverenKruisSecondary100,
            highlight = ZilverenKruisInfo20,
            stateIcon = ZilverenKruisSecondary100,
            borderColor = null,
        ),
        feedbackMessage = FeedbackMessageColors(
            background = ZilverenKruisNeutralLight,
            text = ZilverenKruisSecondary1_130,
            icons = ZilverenKruisSecondary1_130,
            timeIndicator = ZilverenKruisNeutralDark,
        ),
        chatMessageInputBox = ChatMessageInputBoxColors(
            container = ZilverenKruisPrimary10,
            inputFieldBackground = ZilverenKruisWhite,
            text = ZilverenKruisInfo130,
            textHint = ZilverenKruisNeutralDark,
            button = ZilverenKruisButtonBlue,
            icon = ZilverenKruisWhite,
            cursor = ZilverenKruisNeutralDark,
            borderStroke = ZilverenKruisSecondary1_130,
            borderStrokeLimitExceeded = ZilverenKruisError130,
            characterAmount = ZilverenKruisNeutralDark,
            characterAmountExceeded = ZilverenKruisError130,
        ),
        chatHeading = ZilverenKruisSecondary1_130,
        chatMessageSelectedBox = ChatMessageSelectedBoxColors(
            icons = ZilverenKruisBlack,
            text = ZilverenKruisSecondary1_130,
            cancelButton = ZilverenKruisSecondary100,
        ),
        quickReply = QuickReplyColors(
            borderStroke = ZilverenKruisSecondary100,
            backgroundRest = ZilverenKruisNeutralLight,
            backgroundPressed = ZilverenKruisSecondary20,
            textRest = ZilverenKruisSecondary100,
            textPressed = ZilverenKruisSecondary100,
        ),
        scrollDownButton = ScrollDownButtonColors(
            counterBackground = ZilverenKruisSecondary1_130,
            counterContent = ZilverenKruisNeutralLight,
            buttonBorder = null,
            buttonBackground = ZilverenKruisSecondary100,
            buttonIcon = ZilverenKruisNeutralLight,
        ),
        snackBar = SnackBarColors(
            errorBackground = ZilverenKruisLightRed,
            errorContent = ZilverenKruisRed,
            errorBorderStroke = null,
            errorIcon = ZilverenKruisRed,
            infoBackground = ZilverenKruisLightBlue,
            infoContent = ZilverenKruisBlue,
            infoBorderStroke = null,
            infoIcon = ZilverenKruisBlue,
        ),
        generic = GenericColors(
            buttonPrimary = BrandButtonColors(
                buttonColors = ButtonColors(
                    containerColor = ZilverenKruisButtonBlue,
                    contentColor = ZilverenKruisWhite,
                    disabledContainerColor = ZilverenKruisLightGrey.copy(alpha = 0.25f),
                    disabledContentColor = ZilverenKruisWhite
                ),
                borderStroke = null,
            ),
            buttonSecondary = BrandButtonColors(
                buttonColors = ButtonColors(
                    containerColor = ZilverenKruisSurfaceInteractionSecondary,
                    contentColor = ZilverenKruisTextInteractionSecondary,
                    disabledContainerColor = ZilverenKruisSurfaceInteractionSecondary.copy(alpha = 0.25f),
                    disabledContentColor = ZilverenKruisTextInteractionSecondary
                ),
                borderStroke = null,
            ),
            background = ZilverenKruisWhite,
            progressIndicatorBackground = Color.Transparent,
            progressIndicator = ZilverenKruisInfo130,
            pullToRefresh = PullToRefreshColors(
                container = ZilverenKruisNeutralGrey,
                indicator = ZilverenKruisSecondary1_130,
            ),
            errorScreen = ErrorScreenColors(
                title = ZilverenKruisSecondary1_130,
                description = ZilverenKruisSecondary1_130,
            ),
            checkBox = CheckBoxColors(
                uncheckedBorder = ZilverenKruisButtonBlue,
                checkedCheckmark = ZilverenKruisNeutralLight,
                checkedBox = ZilverenKruisButtonBlue,
                uncheckedBox = ZilverenKruisNeutralLight,
                checkedBorder = ZilverenKruisButtonBlue,
            ),
            showDarkSystemBarIcons = true,
        ),
    )

    /**
     * All sizes are in dp. The top bar has separate platform values: 48.dp tall with 4.dp
     * elevation on Android, and 44.dp tall with 0.dp elevation on iOS. The 44.dp
     * textInputFieldHeight equals both sides of shapes.chatMessageButtonSizing, so changing one
     * leaves the other unchanged unless it is edited too. Elevation is 0.dp for user messages, the
     * snackbar, info messages and the iOS top bar. It is 2.dp for agent messages and the block
     * below the top bar, and 8.dp for the scroll-down and send message buttons. The quick reply
     * border, at 2.dp, is twice the width of the 1.dp chat input border.
     */
    override val spaces: SpaceSystem get() = SpaceSystem(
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
        scrollDownButtonElevation = 8.dp,
        agentMessageElevation = 2.dp,
        userMessageElevation = 0.dp,
        sendMessageButtonElevation = 8.dp,
        infoMessageElevation = 0.dp,
        borderStrokeQuickReply = 2.dp,
        borderStrokeChatInput = 1.dp,
    )

    /**
     * Only the agent header arrangement is themed. Arrangement.Center packs its children together
     * in the middle of the available space, with no gaps between them.
     */
    override val arrangements: ArrangementSystem get() = ArrangementSystem(
        agentHeaderArrangement = Arrangement.Center,
    )

    /**
     * The input box and quick reply buttons use a literal 20.dp radius. The chat message button
     * and the general button take radiusPill and radiusXL from DesignConstants, so only those two
     * follow changes to the tokens. Compose limits each corner radius to half the shape's smaller
     * side. If the chatMessageButton shape is drawn at the 44.dp by 44.dp chatMessageButtonSizing,
     * any radius of 22.dp or more gives a circle, the same outline as the CircleShape used for the
     * scroll-down button. buttonHeight is a separate 40.dp value and is not tied to that sizing.
     */
    override val shapes: ShapeSystem get() = ShapeSystem(
        chatMessageInputBox = RoundedCornerShape(20.dp),
        chatMessageButton = RoundedCornerShape(DesignConstants.radiusPill),
        quickReplyButton = RoundedCornerShape(20.dp),
        scrollDownButton = CircleShape,
        snackBar = RoundedCornerShape(6.dp),
        button = RoundedCornerShape(DesignConstants.radiusXL),
        chatMessageButtonSizing = SizeDp(
            width = 44.dp,
            height = 44.dp,
        ),
        buttonHeight = 40.dp,
    )

    /**
     * The top bar title is not centered on Android (false) but is centered on iOS (true). The
     * object does no platform check of its own; it supplies both values and the reading code
     * chooses between them. All three divider flags are false, so this theme asks for no divider
     * line under the chat header, the date header or the chat-ended header.
     */
    override val layout: LayoutSystem get() = LayoutSystem(
        centerTopAppBarTitleAndroid = false,
        centerTopAppBarTitleIOS = true,
        showDividerLineOnChatHeader = false,
        showDividerLineOnDateHeader = false,
        showDividerLineOnChatEndedHeader = false,
    )

    /**
     * Each entry is a reference to a drawable in the generated Res class, not a loaded image.
     * Several slots share one drawable: backAndroid and backIOS both use ic_back_zk_dfr_dc, and
     * primaryButton and secondaryButton both use ic_button_icon_zk, so replacing that file changes
     * both slots. featureDisabledImage is null, so this theme gives no image for that slot. The
     * five feedback ratings map rating1 through rating5 onto ic_feedback_rating1 through
     * ic_feedback_rating5 in the same order, so the icon order must match the rating order.
     */
    override val icons: IconSystem get() = IconSystem(
        backAndroid = Res.drawable.ic_back_zk_dfr_dc,
        backIOS = Res.drawable.ic_back_zk_dfr_dc,
        chatBot = Res.drawable.ic_chat_bot_zk_light,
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
     * Each TextStyle builds its own FontFamily from a single Font, and states its weight, style
     * and zero letter spacing explicitly. FontWeight(400), FontWeight.W400 and FontWeight.Normal
     * are the same value, as are W700 and Bold, and W600 and SemiBold. Sizes written as literal sp
     * values do not follow DesignConstants; this applies to chatDateLabel, the quick reply,
     * selected text, timestamp and error container styles, and the font size of chatHeading. For
     * example, changing fontSizeButton resizes chatCounterText but not chatCounterExceededText.
     * That style also uses a different typeface, open_sans_bold, at a fixed 14.sp with a 20.sp
     * line height.
     */
    override val typography: TypographySystem
        @Composable get() = TypographySystem(
            chatDateLabel = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatHeading = TextStyle(
                fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
                fontSize = 16.sp,
                lineHeight = DesignConstants.fontLineHeightH4,
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatInputHint = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal)),
                fontSize = DesignConstants.fontSizeBody1,
                lineHeight = DesignConstants.fontLineHeightBody1,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatInputText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal)),
                fontSize = DesignConstants.fontSizeCaption,
                lineHeight = DesignConstants.fontLineHeightCaption,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatCounterText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.Bold)),
                fontSize = DesignConstants.fontSizeButton,
                lineHeight = DesignConstants.fontLineHeightButton,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatCounterExceededText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.Bold)),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatMessageTimestamp = TextStyle(
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.Bold)),
                fontSize = 18.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatMessageBody = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400)),
                fontSize = DesignConstants.fontSizeBody1,
                lineHeight = DesignConstants.fontLineHeightBody1,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatQuickReplyLabel = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatSelectedText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatSelectedCancelText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                fontSize = DesignConstants.fontSizeBody1,
                lineHeight = DesignConstants.fontLineHeightBody1,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            button = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700)),
                fontSize = DesignConstants.fontSizeBody2,
                lineHeight = DesignConstants.fontLineHeightBody2,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            topBarTitle = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400)),
                fontSize = DesignConstants.fontSizeCaption,
                lineHeight = DesignConstants.fontLineHeightCaption,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            errorMessageContainer = ErrorContainerTextStyles(
                message = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                actionButton = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
            ),
            warningMessageContainer = WarningContainerTextStyles(
                message = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                actionButton = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
            ),
            infoMessageContainer = InfoContainerTextStyles(
                message = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                body = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                link = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
            ),
            scrollDownUnreadMessagesBadge = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700)),
                fontSize = DesignConstants.fontSizeCaption,
                lineHeight = DesignConstants.fontLineHeightCaption,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            snackBar = SnackBarStyle(
                info = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                error = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
            ),
            errorScreen = ErrorScreenStyles(
                title = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold, FontWeight.W600)),
                    fontSize = DesignConstants.fontSizeH4,
                    lineHeight = DesignConstants.fontLineHeightH4,
                    fontWeight = FontWeight.W600,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                description = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
            ),
        )

}
