/*
 * Supplies the light chat theme for one brand by overriding every section of InternalBrandTheme
 * with fixed values: colors, spacing, arrangement, shapes, layout switches, icons and typography.
 * Each section is a getter that builds a new value object on every read, so the object holds no
 * state and nothing is cached. No section reads another, so callers can read them in any order and
 * as often as they like. Colors come from the shared color constants, and drawables and fonts come
 * from the generated Res accessors. Only typography must be read inside a composition, because its
 * getter is marked @Composable.
 */
package nl.bratero.mobile.components.chat.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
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
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlack10
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlack70
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlack80
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlack90
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlue
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlue2
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeBlue60
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeCappuccino10
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeContainerWhite
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeDivider
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeError100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeGreen
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeGreen10
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeGrey
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeGrey100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeInputStateError
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeLightGrey100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeLightGrey20
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeLinkColor
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeMais100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeMandarijn100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeOrange70
import nl.bratero.mobile.components.chat.theme.shared.CeeBeePrimary100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeQuickReplyBackgroundPressedLight
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeSecondary10
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeSecondary100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeTextBase
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeWhite100
import nl.bratero.mobile.components.chat.theme.shared.CeeBeeYellow
import nl.bratero.mobile.components.chat.ui.Res
import nl.bratero.mobile.components.chat.ui.ic_back_android
import nl.bratero.mobile.components.chat.ui.ic_back_ios
import nl.bratero.mobile.components.chat.ui.ic_button_copy_cb
import nl.bratero.mobile.components.chat.ui.ic_button_delete_cb
import nl.bratero.mobile.components.chat.ui.ic_button_send_cb
import nl.bratero.mobile.components.chat.ui.ic_chat_bot_cb
import nl.bratero.mobile.components.chat.ui.ic_check_double_cb
import nl.bratero.mobile.components.chat.ui.ic_check_single_cb
import nl.bratero.mobile.components.chat.ui.ic_chevron_down_cb
import nl.bratero.mobile.components.chat.ui.ic_clock_cb
import nl.bratero.mobile.components.chat.ui.ic_close
import nl.bratero.mobile.components.chat.ui.ic_error_cb
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating1
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating2
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating3
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating4
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating5
import nl.bratero.mobile.components.chat.ui.ic_info_cb
import nl.bratero.mobile.components.chat.ui.ic_scroll_down_cb
import nl.bratero.mobile.components.chat.ui.open_sans_bold
import nl.bratero.mobile.components.chat.ui.open_sans_regular
import nl.bratero.mobile.components.chat.ui.plastic_sans_bold

import org.jetbrains.compose.resources.Font

/**
 * A singleton with internal visibility, so only code in the same module can use it as the brand
 * theme. It declares no fields of its own. Every override below is a computed getter, so two reads
 * of the same section return separate objects built from the same values. A change to a literal
 * here takes effect on the next read of that section. A caller that kept an earlier section object
 * still holds the old values until it reads the section again.
 */
internal object CentraalBeheerLightTheme : InternalBrandTheme() {

    /**
     * A fresh ColorSystem is built on every read because this is a getter, not a stored value.
     * Callers that compare instances by identity will never see two reads as the same object. Null
     * borderColor and availableLabelTextColor values are set on purpose for this theme and are
     * passed through to the shared types as they are. Disabled button containers are derived with
     * copy(alpha = 0.25f), so they keep the base hue at a quarter of its opacity. For example,
     * CeeBeeGrey becomes 25% grey over whatever lies behind the button.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            topAppBarColors = TopAppBarColors(
                containerColor = CeeBeeWhite100,
                scrolledContainerColor = CeeBeeWhite100,
                navigationIconContentColor = CeeBeeBlue,
                titleContentColor = CeeBeeGreen,
                actionIconContentColor = CeeBeeBlue,
            ),
            divider = CeeBeeDivider,
            errorMessageContainer = ErrorContainerColors(
                background = CeeBeeError100,
                errorText = CeeBeeWhite100,
                actionText = CeeBeeWhite100,
            ),
            warningMessageContainer = WarningContainerColors(
                background = CeeBeeMais100,
                warningText = CeeBeeGrey100,
                actionText = CeeBeeGrey100,
            ),
            infoMessageContainer = InfoContainerColors(
                backgroundMessage = CeeBeeBlue2,
                backgroundBody = CeeBeeBlue2,
                button = CeeBeeTextBase,
                icon = CeeBeeGrey100,
                border = null,
                textInfoMsg = CeeBeeTextBase,
                textBody = CeeBeeTextBase,
                textLink = CeeBeeTextBase,
            ),
            dateLabel = DateLabelColors(
                background = CeeBeeYellow,
                text = CeeBeeBlack80,
            ),
            typingIndicator = TypingIndicatorColors(
                background = CeeBeeSecondary10,
                dots = CeeBeeSecondary100,
            ),
            agentMessage = ChatMessageColors(
                background = CeeBeeGreen10,
                text = CeeBeeGrey100,
                textLink = CeeBeeLinkColor,
                timeIndicator = CeeBeeBlack80,
                highlight = CeeBeeYellow,
                stateIcon = null,
                borderColor = null,
            ),
            userMessage = ChatMessageColors(
                background = CeeBeeCappuccino10,
                text = CeeBeeGrey100,
                textLink = CeeBeeLinkColor,
                timeIndicator = CeeBeeBlack70,
                highlight = CeeBeeYellow,
                stateIcon = CeeBeeBlack70,
                borderColor = null,
            ),
            feedbackMessage = FeedbackMessageColors(
                background = CeeBeeGreen10,
                text = CeeBeeGrey100,
                icons = CeeBeeGrey,
                timeIndicator = CeeBeeBlack70,
            ),
            chatMessageInputBox = ChatMessageInputBoxColors(
                container = CeeBeeContainerWhite,
                inputFieldBackground = CeeBeeWhite100,
                text = CeeBeeGrey100,
                textHint = CeeBeeLightGrey100,
                button = CeeBeeMandarijn100,
                icon = CeeBeeBlack90,
                cursor = CeeBeeMandarijn100,
                borderStroke = CeeBeeContainerWhite,
                borderStrokeLimitExceeded = CeeBeeInputStateError,
                characterAmount = CeeBeeBlack80,
                characterAmountExceeded = CeeBeeError100,
            ),
            chatHeading = CeeBeePrimary100,
            chatMessageSelectedBox = ChatMessageSelectedBoxColors(
                icons = CeeBeeGrey,
                text = CeeBeeGrey100,
                cancelButton = CeeBeeGrey100,
            ),
            quickReply = QuickReplyColors(
                borderStroke = CeeBeeSecondary100,
                backgroundRest = CeeBeeWhite100,
                backgroundPressed = CeeBeeQuickReplyBackgroundPressedLight,
                textRest = CeeBeeSecondary100,
                textPressed = CeeBeeSecondary100,
            ),
            scrollDownButton = ScrollDownButtonColors(
                counterBackground = CeeBeeYellow,
                counterContent = CeeBeeGrey100,
                buttonBorder = CeeBeeSecondary100,
                buttonBackground = CeeBeeWhite100,
                buttonIcon = CeeBeeSecondary100,
            ),
            snackBar = SnackBarColors(
                errorBackground = CeeBeeError100,
                errorContent = CeeBeeWhite100,
                errorBorderStroke = null,
                errorIcon = CeeBeeWhite100,
                infoBackground = CeeBeeBlue2,
                infoContent = CeeBeeGrey100,
                infoBorderStroke = CeeBeeBlue60,
                infoIcon = CeeBeeGrey100,
            ),
            generic = GenericColors(
                buttonPrimary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = CeeBeeOrange70,
                        contentColor = CeeBeeWhite100,
                        disabledContainerColor = CeeBeeGrey.copy(alpha = 0.25f),
                        disabledContentColor = CeeBeeWhite100,
                    ),
                    borderStroke = null,
                ),
                buttonSecondary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = CeeBeeWhite100,
                        contentColor = CeeBeeSecondary100,
                        disabledContainerColor = CeeBeeSecondary10.copy(alpha = 0.25f),
                        disabledContentColor = CeeBeeSecondary100,
                    ),
                    borderStroke = null,
                ),
                background = CeeBeeWhite100,
                progressIndicatorBackground = CeeBeeLightGrey20,
                progressIndicator = CeeBeePrimary100,
                pullToRefresh = PullToRefreshColors(
                    container = CeeBeeBlack10,
                    indicator = CeeBeeBlack80,
                ),
                errorScreen = ErrorScreenColors(
                    title = CeeBeePrimary100,
                    description = CeeBeeGrey100,
                ),
                checkBox = CheckBoxColors(
                    uncheckedBorder = CeeBeeLightGrey100,
                    checkedCheckmark = CeeBeePrimary100,
                    checkedBox = CeeBeeWhite100,
                    uncheckedBox = CeeBeeWhite100,
                    checkedBorder = CeeBeePrimary100,
                ),
                showDarkSystemBarIcons = true,
            ),
        )

    /**
     * Spacing, heights and elevations in dp, passed to SpaceSystem by name. The Android and iOS
     * values differ for the top app bar: Android uses 44dp with 4dp elevation, while iOS uses 56dp
     * with 0dp. blockBelowTopAppBarElevation holds the same 44dp as the Android bar height, but
     * the two values are separate and must be edited separately. Both message elevations are 0dp.
     * The scroll-down and send buttons share 15dp, and the snack bar uses 5dp. The two 1dp stroke
     * widths are named for the quick reply and the chat input, whose stroke colors are set in
     * colors.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            chatFeedContentPadding = 16.dp,
            messageInfoTextStartPadding = 4.dp,
            buttonContentPadding = 12.dp,
            errorScreenButtonBottomPadding = 16.dp,
            textInputFieldHeight = 2.dp,
            topAppBarHeightAndroid = 44.dp,
            topAppBarHeightIOS = 56.dp,
            blockBelowTopAppBarElevation = 44.dp,
            topAppBarElevationAndroid = 4.dp,
            topAppBarElevationiOS = 0.dp,
            snackBarElevation = 5.dp,
            scrollDownButtonElevation = 15.dp,
            agentMessageElevation = 0.dp,
            userMessageElevation = 0.dp,
            sendMessageButtonElevation = 15.dp,
            infoMessageElevation = 4.dp,
            borderStrokeQuickReply = 1.dp,
            borderStrokeChatInput = 1.dp,
        )

    /**
     * Holds a single entry: the agent header uses Arrangement.Center, which places the children
     * together in the middle of the available space with no gaps between them. The wrapper object
     * is rebuilt on every read, like the other sections. Arrangement.Center itself is one shared
     * instance from Compose.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            agentHeaderArrangement = Arrangement.Center,
        )

    /**
     * The input box and message button radii come from DesignConstants, so editing those constants
     * changes this theme too. The remaining radii are fixed here. For example, the button radius
     * is 25dp and buttonHeight is 50dp. A button drawn at that height has corners equal to half
     * its height, which gives fully rounded ends. Raising buttonHeight without raising the radius
     * leaves straight edges between the corners. The message button is a 44 by 44dp square.
     * CircleShape rounds the scroll-down button by half its smaller side at any size.
     */
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            chatMessageInputBox = RoundedCornerShape(DesignConstants.radiusXs),
            chatMessageButton = RoundedCornerShape(DesignConstants.radiusPill),
            quickReplyButton = RoundedCornerShape(20.dp),
            scrollDownButton = CircleShape,
            snackBar = RoundedCornerShape(6.dp),
            button = RoundedCornerShape(25.dp),
            chatMessageButtonSizing = SizeDp(
                width = 44.dp,
                height = 44.dp,
            ),
            buttonHeight = 50.dp,
        )

    /**
     * Constant switches passed to LayoutSystem. On Android the top bar title is not centred, while
     * on iOS it is centred. All three divider flags are true, so a divider line is requested for
     * the chat header, the date header and the chat-ended header alike. Because these are
     * literals, the choice depends only on the platform flag that a consumer reads, not on any
     * runtime state.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            centerTopAppBarTitleAndroid = false,
            centerTopAppBarTitleIOS = true,
            showDividerLineOnChatHeader = true,
            showDividerLineOnDateHeader = true,
            showDividerLineOnChatEndedHeader = true,
        )

    /**
     * Maps each icon slot to a generated drawable resource accessor. These are only references,
     * and the image is loaded where a consumer paints it, so unlike typography this getter needs
     * no composition. featureDisabledImage, primaryButton and secondaryButton are null in this
     * theme, so IconSystem must accept an absent icon in those slots. The five feedback icons go
     * from rating1 to rating5 in the same order as their resource names. Swapping two of them
     * swaps the image that those two ratings show.
     */
    override val icons: IconSystem
        get() = IconSystem(
            backAndroid = Res.drawable.ic_back_android,
            backIOS = Res.drawable.ic_back_ios,
            chatBot = Res.drawable.ic_chat_bot_cb,
            checkMarkDouble = Res.drawable.ic_check_double_cb,
            checkMarkSingle = Res.drawable.ic_check_single_cb,
            chevronDown = Res.drawable.ic_chevron_down_cb,
            clock = Res.drawable.ic_clock_cb,
            close = Res.drawable.ic_close,
            error = Res.drawable.ic_error_cb,
            copy = Res.drawable.ic_button_copy_cb,
            delete = Res.drawable.ic_button_delete_cb,
            featureDisabledImage = null,
            feedbackIconsCES5 = FeedbackIconsCES5(
                rating1 = Res.drawable.ic_feedback_rating1,
                rating2 = Res.drawable.ic_feedback_rating2,
                rating3 = Res.drawable.ic_feedback_rating3,
                rating4 = Res.drawable.ic_feedback_rating4,
                rating5 = Res.drawable.ic_feedback_rating5,
            ),
            info = Res.drawable.ic_info_cb,
            primaryButton = null,
            scrollDown = Res.drawable.ic_scroll_down_cb,
            secondaryButton = null,
            send = Res.drawable.ic_button_send_cb,
        )

    /**
     * Each TextStyle builds its own FontFamily holding one Font. Every style uses 0sp letter
     * spacing and FontStyle.Normal. The weight appears twice in each style: on the TextStyle,
     * where it selects a face from the family, and on the Font, where it declares the weight the
     * file provides. FontWeight.Bold equals W700 and FontWeight.Normal equals W400, so these pairs
     * match. Plastic sans bold serves only the date label, the top bar title and the error-screen
     * title. The other styles use open sans regular at 400 and open sans bold at 700. For example,
     * 16sp text on a 25sp line leaves 9sp of extra leading per line.
     */
    override val typography: TypographySystem
        @Composable
        get() = TypographySystem(
            chatDateLabel = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 18.sp,
                lineHeight = 22.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.plastic_sans_bold,
                        weight = FontWeight.W700,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatHeading = TextStyle(
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_regular,
                        weight = FontWeight.W400,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatInputHint = TextStyle(
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_regular,
                        weight = FontWeight.W400,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatInputText = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_bold,
                    ),
                ),
            ),
            chatCounterText = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_bold,
                        weight = FontWeight.W700,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatCounterExceededText = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_bold,
                        weight = FontWeight.W700,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatMessageTimestamp = TextStyle(
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_regular,
                        weight = FontWeight.W400,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatMessageBody = TextStyle(
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_regular,
                        weight = FontWeight.Normal,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatQuickReplyLabel = TextStyle(
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_regular,
                        weight = FontWeight.Normal,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatSelectedText = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 13.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_bold,
                        weight = FontWeight.W700,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            chatSelectedCancelText = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_bold,
                        weight = FontWeight.W700,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            button = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 26.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_bold,
                        weight = FontWeight.W700,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            topBarTitle = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 20.sp,
                lineHeight = 21.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.plastic_sans_bold,
                        weight = FontWeight.Bold,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            errorMessageContainer = ErrorContainerTextStyles(
                message = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
                actionButton = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
            ),
            warningMessageContainer = WarningContainerTextStyles(
                message = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
                actionButton = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
            ),
            infoMessageContainer = InfoContainerTextStyles(
                message = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
                body = TextStyle(
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_regular,
                            weight = FontWeight.W400,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
                link = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
            ),
            scrollDownUnreadMessagesBadge = TextStyle(
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(
                    Font(
                        resource = Res.font.open_sans_regular,
                        weight = FontWeight.W400,
                        style = FontStyle.Normal,
                    ),
                ),
            ),
            snackBar = SnackBarStyle(
                info = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
                error = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
            ),
            errorScreen = ErrorScreenStyles(
                title = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 18.sp,
                    lineHeight = 22.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.plastic_sans_bold,
                            weight = FontWeight.W700,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
                description = TextStyle(
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontSize = 16.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.open_sans_regular,
                            weight = FontWeight.W400,
                            style = FontStyle.Normal,
                        ),
                    ),
                ),
            ),
        )
}
