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
import androidx.compose.ui.text.style.TextAlign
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
import nl.bratero.mobile.components.chat.theme.shared.interpolisAqua
import nl.bratero.mobile.components.chat.theme.shared.interpolisAquaOpacity
import nl.bratero.mobile.components.chat.theme.shared.interpolisContainerWhite
import nl.bratero.mobile.components.chat.theme.shared.interpolisCoralRed
import nl.bratero.mobile.components.chat.theme.shared.interpolisDamageBlue
import nl.bratero.mobile.components.chat.theme.shared.interpolisDivider
import nl.bratero.mobile.components.chat.theme.shared.interpolisFadedRed
import nl.bratero.mobile.components.chat.theme.shared.interpolisFlirt
import nl.bratero.mobile.components.chat.theme.shared.interpolisGreen
import nl.bratero.mobile.components.chat.theme.shared.interpolisGrey
import nl.bratero.mobile.components.chat.theme.shared.interpolisGreyDark
import nl.bratero.mobile.components.chat.theme.shared.interpolisLightBlue
import nl.bratero.mobile.components.chat.theme.shared.interpolisLightGrey
import nl.bratero.mobile.components.chat.theme.shared.interpolisLinkColor
import nl.bratero.mobile.components.chat.theme.shared.interpolisNeutralDark
import nl.bratero.mobile.components.chat.theme.shared.interpolisOracle
import nl.bratero.mobile.components.chat.theme.shared.interpolisSteelBlue
import nl.bratero.mobile.components.chat.theme.shared.interpolisWhite
import nl.bratero.mobile.components.chat.theme.shared.interpolisYellow
import nl.bratero.mobile.components.chat.ui.Res
import nl.bratero.mobile.components.chat.ui.ic_back_android
import nl.bratero.mobile.components.chat.ui.ic_back_ios
import nl.bratero.mobile.components.chat.ui.ic_button_copy_ipo
import nl.bratero.mobile.components.chat.ui.ic_button_delete_ipo
import nl.bratero.mobile.components.chat.ui.ic_button_secondary_icon_ipo
import nl.bratero.mobile.components.chat.ui.ic_button_send_ipo
import nl.bratero.mobile.components.chat.ui.ic_check_double_cb
import nl.bratero.mobile.components.chat.ui.ic_check_single_ipo
import nl.bratero.mobile.components.chat.ui.ic_chevron_down_ipo
import nl.bratero.mobile.components.chat.ui.ic_clock_cb
import nl.bratero.mobile.components.chat.ui.ic_close
import nl.bratero.mobile.components.chat.ui.ic_error_ipo
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating1
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating2
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating3
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating4
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating5
import nl.bratero.mobile.components.chat.ui.ic_info_ipo
import nl.bratero.mobile.components.chat.ui.ic_scroll_down_ipo
import nl.bratero.mobile.components.chat.ui.open_sans_bold
import nl.bratero.mobile.components.chat.ui.open_sans_regular
import nl.bratero.mobile.components.chat.ui.source_sans_pro_black

import org.jetbrains.compose.resources.Font

/**
 * Light brand theme for Interpolis.
 */
object InterpolisLightTheme : InternalBrandTheme() {

    override val colors: ColorSystem
        get() =
            ColorSystem(
                topAppBarColors =
                    TopAppBarColors(
                        containerColor = interpolisAqua,
                        scrolledContainerColor = interpolisAqua,
                        navigationIconContentColor = interpolisSteelBlue,
                        titleContentColor = interpolisSteelBlue,
                        actionIconContentColor = interpolisSteelBlue,
                    ),
                separator =
                    interpolisDivider,
                errorContainerColors =
                    ErrorContainerColors(
                        backgroundColor = interpolisCoralRed,
                        textColor = interpolisWhite,
                        iconColor = interpolisWhite,
                    ),
                warningContainerColors =
                    WarningContainerColors(
                        backgroundColor = interpolisYellow,
                        textColor = interpolisSteelBlue,
                        iconColor = interpolisSteelBlue,
                    ),
                infoContainerColors =
                    InfoContainerColors(
                        backgroundColor = interpolisSteelBlue,
                        textColor = interpolisSteelBlue,
                        iconColor = interpolisWhite,
                        dateMessageBackgroundColor = null,
                        dateMessageTextColor = null,
                        containedErrorBackgroundColor = interpolisWhite,
                        containedErrorTextColor = interpolisWhite,
                        containedErrorIconColor = interpolisWhite,
                    ),
                dateLabelColors =
                    DateLabelColors(
                        backgroundColor = interpolisSteelBlue,
                        textColor = interpolisWhite,
                    ),
                typingIndicatorColors =
                    TypingIndicatorColors(
                        indicatorColor = interpolisOracle,
                        textColor = interpolisGreyDark,
                    ),
                incomingMessageColors =
                    ChatMessageColors(
                        backgroundColor = interpolisWhite,
                        textColor = interpolisSteelBlue,
                        linkColor = interpolisLinkColor,
                        linkColorPressed = interpolisGreyDark,
                        iconColor = interpolisOracle,
                        incomingRespondingBoxBackGroundColor = null,
                        outgoingRespondingBoxBackGroundColor = interpolisDivider,
                    ),
                outgoingMessageColors =
                    ChatMessageColors(
                        backgroundColor = interpolisAquaOpacity,
                        textColor = interpolisSteelBlue,
                        linkColor = interpolisLinkColor,
                        linkColorPressed = interpolisSteelBlue,
                        iconColor = interpolisOracle,
                        incomingRespondingBoxBackGroundColor = interpolisGrey,
                        outgoingRespondingBoxBackGroundColor = interpolisAqua,
                    ),
                warningMessageColors =
                    ChatMessageInputBoxColors(
                        textFieldBackgroundColor = interpolisWhite,
                        textFieldBorderColor = interpolisWhite,
                        textFieldTextColor = interpolisSteelBlue,
                        textFieldPlaceholderColor = interpolisSteelBlue,
                        sendButtonBackgroundColor = interpolisFlirt,
                        sendButtonIconColor = interpolisWhite,
                        sendButtonSubdued = interpolisFlirt,
                        timeLabelTextColor = interpolisDivider,
                        warningText = interpolisCoralRed,
                        characterCountErrorText = interpolisNeutralDark,
                        scrollDownBoxTextColor = interpolisCoralRed,
                    ),
                overlayColor = interpolisSteelBlue,
                quickReply =
                    QuickReplyColors(
                        quickReplyTextColor = interpolisSteelBlue,
                        quickReplyBackgroundColor = interpolisWhite,
                        quickReplyBorderColor = interpolisSteelBlue,
                        quickReplyTextColorSelected = interpolisSteelBlue,
                        quickReplyBackgroundColorSelected = interpolisWhite,
                    ),
                scrollDownButton =
                    ScrollDownButtonColors(
                        backgroundColor = interpolisYellow,
                        textColor = interpolisSteelBlue,
                        borderColor = null,
                        iconColor = interpolisFlirt,
                        iconColorBackground = interpolisWhite,
                    ),
                snackBarColors =
                    SnackBarColors(
                        backgroundColor = interpolisFadedRed,
                        textColor = interpolisSteelBlue,
                        iconColor = interpolisCoralRed,
                        customButtonIconColor = interpolisCoralRed,
                        onPressedTextButtonTextColor = interpolisLightBlue,
                        onPressedTextButtonBackgroundColor = interpolisSteelBlue,
                        pressedTextButtonTextColor = interpolisDamageBlue,
                        defaultTextButtonTextColor = interpolisDamageBlue,
                    ),
                genericColors =
                    GenericColors(
                        primaryButtonColors =
                            BrandButtonColors(
                                textButtonColors =
                                    ButtonColors(
                                        containerColor = interpolisFlirt,
                                        contentColor = interpolisWhite,
                                        disabledContainerColor = interpolisLightGrey.copy(alpha = 0.25f),
                                        disabledContentColor = interpolisWhite,
                                    ),
                                borderColor = null,
                            ),
                        containedButtonColors =
                            BrandButtonColors(
                                textButtonColors =
                                    ButtonColors(
                                        containerColor = interpolisWhite,
                                        contentColor = interpolisSteelBlue,
                                        disabledContainerColor = interpolisSteelBlue.copy(alpha = 0.25f),
                                        disabledContentColor = interpolisSteelBlue,
                                    ),
                                borderColor = interpolisSteelBlue,
                            ),
                        buttonContainerColor = interpolisContainerWhite,
                        primary = interpolisOracle,
                        secondary = interpolisSteelBlue,
                        pullToRefresh =
                            PullToRefreshColors(
                                contentColor = interpolisOracle,
                                containerColor = interpolisSteelBlue,
                            ),
                        errorScreen =
                            ErrorScreenColors(
                                backgroundColor = interpolisSteelBlue,
                                contentColor = interpolisSteelBlue,
                            ),
                        checkboxColors =
                            CheckBoxColors(
                                contentColor = interpolisDivider,
                                containerColorSelected = interpolisWhite,
                                bordercolorSelected = interpolisGreen,
                                containerColor = interpolisWhite,
                                bordercolor = interpolisGreen,
                            ),
                        outgoingSelectedMessage = true,
                    ),
                selectedMessageBoxColors =
                    ChatMessageSelectedBoxColors(
                        backgroundColor = interpolisSteelBlue,
                        iconContainerColor = interpolisSteelBlue,
                        iconColor = interpolisSteelBlue,
                    ),
                feedbackMessageColors =
                    FeedbackMessageColors(
                        backgroundColor = interpolisWhite,
                        textColor = interpolisSteelBlue,
                        specialTextColor = interpolisSteelBlue,
                        surveyColor = interpolisDivider,
                    ),
            )

    /**
     * Styles that repeat the same numbers, such as 16.sp text on a 24.sp line, are still spelled
     * out one by one. A change to one of them stays local to that role and does not touch the
     * others. Bold faces pass weight = W700 to Font as well as to fontWeight, so the declared face
     * and the requested weight agree. Regular faces rely on the Font default weight.
     */
    override val typography: TypographySystem
        @Composable
        get() =
            TypographySystem(
                p400_default =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                h500_header =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.source_sans_pro_black)),
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p500_default =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p400_border =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p500_button =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p500_tags =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                hf_500_header =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                containerMessageTextStyles =
                    ErrorContainerTextStyles(
                        containerTitleTextStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                        containerTextStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    ),
                containerWarningTextStyles =
                    WarningContainerTextStyles(
                        containerWarningTitleTextStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                        containerWarningTextStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    ),
                containerInfoTextStyles =
                    InfoContainerTextStyles(
                        containerInfoTitleTextStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                        containerInfoTextStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                                fontWeight = FontWeight.W400,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                        containerInfoTextStyleLink =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    ),
                p400_branded =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p400_timeLabel =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p400_underlined =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        fontStyle = FontStyle.Normal,
                    ),
                h600_brand =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.source_sans_pro_black, weight = FontWeight.Bold)),
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                        lineHeight = 28.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p500_incoming =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p500_outgoing =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                p500_input =
                    TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                snackBarStyles =
                    SnackBarStyle(
                        snackBarHeaderStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                        snackBarMainStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    ),
                errorScreenStyles =
                    ErrorScreenStyles(
                        headerStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.source_sans_pro_black, weight = FontWeight.W700)),
                                fontWeight = FontWeight.Bold,
                                fontSize = 20.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                        mainStyle =
                            TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                                fontWeight = FontWeight.W400,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    ),
            )

    /**
     * These are spacing tokens for this brand in dp. Several tokens share a value, for example
     * base and medium at 16.dp, and rowSpaceBetweenElements and columnSpaceNormal at 2.dp. They
     * are still kept as separate names, so one can change without moving the other. The 0.dp
     * entries turn that spacing off for this theme while the parameter stays in the layout. Like
     * the other systems, a new instance is built on every read.
     */
    override val spaces: SpaceSystem
        get() =
            SpaceSystem(
                xxsmall = 2.dp,
                xsmall = 4.dp,
                small = 12.dp,
                base = 16.dp,
                medium = 16.dp,
                xlarge = 18.dp,
                chatMessageBaseBottomPadding = 52.dp,
                chatMessageBaseBottomPaddingMinusTimeRow = 56.dp,
                base1xWithIcon = 44.dp,
                rowSpaceBetweenElements = 2.dp,
                rowSpaceValueIcon = 0.dp,
                rowSpacePadding = 0.dp,
                columnSpaceValueIcon = 10.dp,
                columnSpaceNormal = 2.dp,
                columnSpaceBetweenElements = 10.dp,
                iconSpaceOffset = 0.dp,
                dividerThickness = 2.dp,
                dividerThickness2nd = 1.dp,
            )

    /**
     * The 10.dp corner radius is shared by borderRadius, bubbleRoundedShape and
     * iconRoundedShapeContainer. Changing the bubble radius alone lets bubbles and containers
     * drift apart visually. The iconSize of 44.dp by 44.dp matches spaces.base1xWithIcon, which is
     * also 44.dp. Both should be kept in step when the icon size changes. bubbleScrollDown is a
     * plain size in dp, not a shape.
     */
    override val shapes: ShapeSystem
        get() =
            ShapeSystem(
                borderRadius = RoundedCornerShape(10.dp),
                borderRadiusCircle = CircleShape,
                bubbleRoundedShape = RoundedCornerShape(10.dp),
                bubbleRoundedShapeCircle = CircleShape,
                customRoundedShape = RoundedCornerShape(6.dp),
                iconSize = SizeDp(44.dp, 44.dp),
                iconRoundedShapeContainer = RoundedCornerShape(10.dp),
                bubbleScrollDown = 50.dp,
            )

    /**
     * Message rows in this theme are aligned with Arrangement.Start. The alignment is the same for
     * incoming and outgoing messages, since this system holds only one arrangement.
     */
    override val arrangements: ArrangementSystem
        get() =
            ArrangementSystem(
                arrangementMessageAlignment = Arrangement.Start,
            )

    /**
     * These flags control how the chat container sizes itself for this brand. Only fillFullWidth
     * is on, so content spans the width while height follows the content. Because the flags are
     * independent booleans, turning on more than one, for example fillMaxSize together with
     * wrapContent, is not rejected here.
     */
    override val layout: LayoutSystem
        get() =
            LayoutSystem(
                fillMaxSize = false,
                fillFullWidth = true,
                fillFullHeight = false,
                wrapContent = false,
                fillMaxWidthForTooLongSurveyText = false,
            )

    /**
     * Every drawable comes from the generated Res accessors. A renamed or deleted resource file
     * therefore fails at compile time rather than at runtime. A null entry, such as
     * backButtonAdobe, checkboxIcon or checkCircleIcon, means this theme supplies no icon for that
     * slot. The five feedback icons are listed in rating order, 1 to 5, under the CES5 scheme.
     * Keep that order when swapping images.
     */
    override val icons: IconSystem
        get() =
            IconSystem(
                backButtonAndroid = Res.drawable.ic_back_android,
                backButtonIos = Res.drawable.ic_back_ios,
                backButtonAdobe = null,
                checkIcon = Res.drawable.ic_check_double_cb,
                checkSingleIcon = Res.drawable.ic_check_single_ipo,
                chevronDownIcon = Res.drawable.ic_chevron_down_ipo,
                clockIcon = Res.drawable.ic_clock_cb,
                closeIcon = Res.drawable.ic_close,
                errorIcon = Res.drawable.ic_error_ipo,
                buttonCopy = Res.drawable.ic_button_copy_ipo,
                buttonDelete = Res.drawable.ic_button_delete_ipo,
                checkboxIcon = null,
                feedbackIcons =
                    FeedbackIconsCES5(
                        feedbackRating1Icon = Res.drawable.ic_feedback_rating1,
                        feedbackRating2Icon = Res.drawable.ic_feedback_rating2,
                        feedbackRating3Icon = Res.drawable.ic_feedback_rating3,
                        feedbackRating4Icon = Res.drawable.ic_feedback_rating4,
                        feedbackRating5Icon = Res.drawable.ic_feedback_rating5,
                    ),
                infoIcon = Res.drawable.ic_info_ipo,
                checkCircleIcon = null,
                scrollDownIcon = Res.drawable.ic_scroll_down_ipo,
                arrowRightIcon = Res.drawable.ic_button_secondary_icon_ipo,
                sendIcon = Res.drawable.ic_button_send_ipo,
            )
}
