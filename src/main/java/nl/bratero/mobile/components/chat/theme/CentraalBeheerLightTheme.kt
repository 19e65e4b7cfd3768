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
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlack10
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlack70
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlack80
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlack90
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlue
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlue2
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeBlue60
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeCappuccino10
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeContainerWhite
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeDivider
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeError100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeGreen
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeGreen10
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeGrey
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeGrey100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeInputStateError
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeLightGrey100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeLightGrey20
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeLinkColor
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeMais100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeMandarijn100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeOrange70
import nl.bratero.mobile.components.chat.theme.shared.ceeBeePrimary100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeQuickReplyBackgroundPressedLight
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeSecondary10
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeSecondary100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeTextBase
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeWhite100
import nl.bratero.mobile.components.chat.theme.shared.ceeBeeYellow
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
 * This is the light theme for the Centraal Beheer brand. It supplies every design-system slot that
 * InternalBrandTheme asks for. It is an object, so there is a single shared instance. Because each
 * property is a getter, the instance holds no state, and reading a property never changes the
 * others.
 */
internal object CentraalBeheerLightTheme : InternalBrandTheme() {

    /**
     * A fresh ColorSystem is built on every read because this is a getter, not a stored value.
     * Callers that compare instances by identity will never see two reads as the same object. Null
     * borderColor and availableLabelTextColor values are set on purpose for this theme and are
     * passed through to the shared types as they are. Disabled button containers are derived with
     * copy(alpha = 0.25f), so they keep the base hue at a quarter of its opacity. For example,
     * ceeBeeGrey becomes 25% grey over whatever lies behind the button.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            appBarColors = TopAppBarColors(
                containerColor = ceeBeeWhite100,
                scrolledContainerColor = ceeBeeWhite100,
                navigationIconContentColor = ceeBeeBlue,
                titleContentColor = ceeBeeGreen,
                actionIconContentColor = ceeBeeBlue,
            ),
            appDefaultDividerColor = ceeBeeDivider,
            errorContainerColors = ErrorContainerColors(
                containerColor = ceeBeeError100,
                secondaryColor = ceeBeeWhite100,
                accentColor = ceeBeeWhite100,
            ),
            warningContainerColor = WarningContainerColors(
                containerColor = ceeBeeMais100,
                secondaryColor = ceeBeeGrey100,
                accentColor = ceeBeeGrey100,
            ),
            infoContainerColors = InfoContainerColors(
                containerColor = ceeBeeBlue2,
                secondaryColor = ceeBeeBlue2,
                mainTextColor = ceeBeeTextBase,
                dividerColor = ceeBeeGrey100,
                borderColor = null,
                secondaryTextColor = ceeBeeTextBase,
                accentTextColor = ceeBeeTextBase,
                timeTextColor = ceeBeeTextBase,
            ),
            dateLabelColors = DateLabelColors(
                containerColor = ceeBeeYellow,
                labelTextColor = ceeBeeBlack80,
            ),
            typingIndicatorColor = TypingIndicatorColors(
                containerColor = ceeBeeSecondary10,
                dotsColor = ceeBeeSecondary100,
            ),
            chatMessageColorsCustomer = ChatMessageColors(
                containerColor = ceeBeeGreen10,
                mainTextColor = ceeBeeGrey100,
                secondaryTextColor = ceeBeeLinkColor,
                deliveryTimeTextColor = ceeBeeBlack80,
                iconsColor = ceeBeeYellow,
                availableLabelTextColor = null,
                borderColor = null,
            ),
            chatMessageColorsBot = ChatMessageColors(
                containerColor = ceeBeeCappuccino10,
                mainTextColor = ceeBeeGrey100,
                secondaryTextColor =  ceeBeeLinkColor,
                deliveryTimeTextColor = ceeBeeBlack70,
                iconsColor = ceeBeeYellow,
                availableLabelTextColor = ceeBeeBlack70,
                borderColor = null,
            ),
            feedbackMessageColors = FeedbackMessageColors(
                containerColor = ceeBeeGreen10,
                mainTextColor = ceeBeeGrey100,
                iconOnColor = ceeBeeGrey,
                iconOffColor = ceeBeeBlack70,
            ),
            chatMessageInputBoxColors = ChatMessageInputBoxColors(
                containerColor = ceeBeeContainerWhite,
                focusedTextColor = ceeBeeWhite100,
                unfocusedTextColor = ceeBeeGrey100,
                unfocusedContainerColor = ceeBeeLightGrey100,
                focusedContainerColor = ceeBeeMandarijn100,
                placeholderColor = ceeBeeBlack90,
                cursorColor = ceeBeeMandarijn100,
                focusedBorderColor = ceeBeeContainerWhite,
                unfocusedBorderColor = ceeBeeInputStateError,
                focusedIconsColor = ceeBeeBlack80,
                unfocusedIconsColor = ceeBeeError100,
            ),
            iconColor = ceeBeePrimary100,
            chatMessageSelectedBoxColors = ChatMessageSelectedBoxColors(
                containerColor = ceeBeeGrey,
                iconColor = ceeBeeGrey100,
                mainTextColor = ceeBeeGrey100,
            ),
            quickReplyColors = QuickReplyColors(
                containerColor = ceeBeeSecondary100,
                labelTextColor = ceeBeeWhite100,
                labelPressedTextColor = ceeBeeQuickReplyBackgroundPressedLight,
                iconColorDefault = ceeBeeSecondary100,
                iconColorPressed = ceeBeeSecondary100,
            ),
            scrollDownButtonColors = ScrollDownButtonColors(
                containerColor = ceeBeeYellow,
                elevationDp = ceeBeeGrey100,
                iconTint = ceeBeeSecondary100,
                pressedContainerColor = ceeBeeWhite100,
                pressedIconTint = ceeBeeSecondary100,
            ),
            snackBarColorsError = SnackBarColors(
                containerColor = ceeBeeError100,
                labelTextColor = ceeBeeWhite100,
                borderColor = null,
                labelLinkTextColor = ceeBeeWhite100,
                iconColor = ceeBeeBlue2,
                textColor = ceeBeeGrey100,
                snackbarDismissButtonColor = ceeBeeBlue60,
                snackbarContentColor = ceeBeeGrey100,
            ),
            buttonColors = GenericColors(
                primaryButtonColors = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = ceeBeeOrange70,
                        contentColor = ceeBeeWhite100,
                        disabledContainerColor = ceeBeeGrey.copy(alpha = 0.25f),
                        disabledContentColor = ceeBeeWhite100,
                    ),
                    borderColor = null,
                ),
                secondaryButtonColors = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = ceeBeeWhite100,
                        contentColor = ceeBeeSecondary100,
                        disabledContainerColor = ceeBeeSecondary10.copy(alpha = 0.25f),
                        disabledContentColor = ceeBeeSecondary100,
                    ),
                    borderColor = null,
                ),
                textButtonColor = ceeBeeWhite100,
                textButtonNoBackgroundColor = ceeBeeLightGrey20,
                iconButtonColor = ceeBeePrimary100,
                pullToRefreshColors = PullToRefreshColors(
                    containerColor = ceeBeeBlack10,
                    contentColor = ceeBeeBlack80,
                ),
                errorScreenColors = ErrorScreenColors(
                    mainTitleColor = ceeBeePrimary100,
                    mainTextColor = ceeBeeGrey100,
                ),
                checkboxColors = CheckBoxColors(
                    checkedCheckmarkColor = ceeBeeLightGrey100,
                    checkedBorderColor = ceeBeePrimary100,
                    checkedBoxColor = ceeBeeWhite100,
                    uncheckedBoxColor = ceeBeeWhite100,
                    uncheckedBorderColor = ceeBeePrimary100,
                ),
                showPrimaryButtonBorder = true,
            ),
        )

    /**
     * Spacing values are plain Dp constants and are not scaled by screen size here. The one
     * screen-size variant, dateLabelHorizontalPaddingLargeScreens at 15.dp versus 5.dp, must be
     * chosen by the caller. Zero values, such as the reply-bubble margins and the vertical padding
     * of the date label, turn those offsets off entirely.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            defaultMarginSmall = 16.dp,
            defaultMarginLarge = 4.dp,
            defaultPadding = 12.dp,
            defaultHorizontalSpace = 16.dp,
            messageBoxInputBoxVerticalPadding = 2.dp,
            suggestionsTopSpace = 44.dp,
            appBarHeight = 56.dp,
            messagesIconHeight = 44.dp,
            dateLabelHeightAlternative = 4.dp,
            dateLabelVerticalPadding = 0.dp,
            dateLabelHorizontalPadding = 5.dp,
            dateLabelHorizontalPaddingLargeScreens = 15.dp,
            marginForReplyBubbleStart = 0.dp,
            marginForReplyBubbleEnd = 0.dp,
            spaceForReplyBubble = 15.dp,
            designLineHeight = 4.dp,
            quickReplyTopPadding = 1.dp,
            quickReplyBottomPadding = 1.dp,
        )

    /**
     * This theme centres content horizontally. Arrangement.Center places leftover space equally on
     * both sides.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            horizontalArrangement = Arrangement.Center,
        )

    /**
     * Each access creates new shape objects. The corner radii come partly from DesignConstants and
     * partly from literal dp values. textBubble uses 20.dp corners and dateLabel uses 6.dp.
     * typingIndicator is given as a SizeDp of 44 by 44 dp, not as a Shape. errorImageWidth is
     * likewise a width rather than an outline.
     */
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            outlinedMessageBox = RoundedCornerShape(DesignConstants.radiusXs),
            messageBoxCutOffCorner = RoundedCornerShape(DesignConstants.radiusPill),
            textBubble = RoundedCornerShape(20.dp),
            chatMessageSelectedBox = CircleShape,
            dateLabel = RoundedCornerShape(6.dp),
            typingIndicator = SizeDp(44.dp, 44.dp),
            feedbackHeader = RoundedCornerShape(25.dp),
            errorImageWidth = 50.dp,
        )

    /**
     * These flags switch optional chat behaviour on or off for this brand. In this theme, the
     * gradient on messages is turned off. Swipe-to-delete, the deletion tooltip, the chat
     * introduction and the scroll-down button are all turned on.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            showGradientAtMessage = false,
            showSwipeToDeleteMessage = true,
            showMessageDeletionTooltip = true,
            alwaysShowChatIntroduction = true,
            alwaysShowScrollDown = true,
        )

    /**
     * Icons are referenced as generated drawable resources from Res.drawable, not loaded here. A
     * rename of a resource file therefore shows up as a compile error on this line. errorInfoChat,
     * errorInfoInputBox and attachmentAdd are set to null for this theme, so any consumer of
     * IconSystem must handle those slots being absent. The five feedback entries fill
     * FeedbackIconsCES5 in rating order from 1 to 5. Keep feedback1 through feedback5 matched to
     * the rating resources with the same digit.
     */
    override val icons: IconSystem
        get() = IconSystem(
            backButtonAndroid = Res.drawable.ic_back_android,
            backButtonIos = Res.drawable.ic_back_ios,
            checkDoubleCb = Res.drawable.ic_check_double_cb,
            checkSingleCb = Res.drawable.ic_check_single_cb,
            chatBotCb = Res.drawable.ic_chat_bot_cb,
            chatMessageSendButtonCb = Res.drawable.ic_button_send_cb,
            clockCb = Res.drawable.ic_clock_cb,
            closeButton = Res.drawable.ic_close,
            feedbackIcons = FeedbackIconsCES5(
                feedback1 = Res.drawable.ic_feedback_rating1,
                feedback2 = Res.drawable.ic_feedback_rating2,
                feedback3 = Res.drawable.ic_feedback_rating3,
                feedback4 = Res.drawable.ic_feedback_rating4,
                feedback5 = Res.drawable.ic_feedback_rating5,
            ),
            showMoreChevron = Res.drawable.ic_chevron_down_cb,
            messageDelete = Res.drawable.ic_button_delete_cb,
            messageCopy = Res.drawable.ic_button_copy_cb,
            scrollDownButton = Res.drawable.ic_scroll_down_cb,
            errorInfoChat = null,
            errorInfoInputBox = null,
            errorInfoAlert = Res.drawable.ic_error_cb,
            infoInfoChat = Res.drawable.ic_info_cb,
            attachmentAdd = null,
        )

    /**
     * Every style here fixes weight, style, size, line height and letter spacing explicitly, so
     * nothing falls back to Material defaults. When a Font entry passes its own weight and style,
     * keep them equal to the TextStyle's fontWeight and fontStyle, or font matching may pick a
     * different face. For example, W700 and Bold name the same weight. The emphasizedItems font
     * passes only its resource, so it is registered with Font's default weight and style. The line
     * heights are mostly 25.sp on 14.sp or 16.sp text, so multi-line message text gets extra
     * leading. For example, 25 − 14 leaves 11.sp per line on list items.
     */
    override val typography: TypographySystem
        @Composable
        get() = TypographySystem(
            textButtonStyle = TextStyle(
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
            standaloneItems = TextStyle(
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
            listItems = TextStyle(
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
            emphasizedItems = TextStyle(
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
            header1 = TextStyle(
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
            header2 = TextStyle(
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
            chatSubtitle = TextStyle(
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
            labelTextStyle = TextStyle(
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
            inputTextStyle = TextStyle(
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
            dateLabel = TextStyle(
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
            buttonText = TextStyle(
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
            tabLabel = TextStyle(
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
            criticalErrorTitle = TextStyle(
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
            containerTextStyles = ErrorContainerTextStyles(
                mainTextStyle = TextStyle(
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
                secondaryTextStyle = TextStyle(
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
            warningContainerTextStyles = WarningContainerTextStyles(
                mainTextStyle = TextStyle(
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
                secondaryTextStyle = TextStyle(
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
            infoContainerTextStyles = InfoContainerTextStyles(
                mainTextStyle = TextStyle(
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
                secondaryTextStyle = TextStyle(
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
                accentTextStyle = TextStyle(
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
            timeTextStyle = TextStyle(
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
            snackBarTextStyles = SnackBarStyle(
                mainTextStyle = TextStyle(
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
                secondaryTextStyle = TextStyle(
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
            errorScreenTextStyles = ErrorScreenStyles(
                titleTextStyle = TextStyle(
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
                subtitleTextStyle = TextStyle(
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
