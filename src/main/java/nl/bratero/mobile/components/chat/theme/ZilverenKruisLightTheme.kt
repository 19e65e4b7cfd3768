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
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisPrimary10
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisSecondary1_130
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisDivider
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisLightRed
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisRed
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisBlue
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisWarning20
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisWarning130
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisInfo20
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisInfo
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisSecondary20
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisNeutralLight
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisLinkColor
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisNeutralDark
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisSecondary100
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisWhite
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisInfo130
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisButtonBlue
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisError130
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisLightGrey
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisSurfaceInteractionSecondary
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisTextInteractionSecondary
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisNeutralGrey
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisBlack
import nl.bratero.mobile.components.chat.theme.shared.zilverenKruisLightBlue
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

    override val colors: ColorSystem get() = ColorSystem(
        topAppBar = TopAppBarColors(
            containerColor = zilverenKruisPrimary10,
            scrolledContainerColor = zilverenKruisPrimary10,
            titleContentColor = zilverenKruisSecondary1_130,
            navigationIconContentColor = zilverenKruisSecondary1_130,
            actionIconContentColor = zilverenKruisSecondary1_130
        ),
        dividerColor = zilverenKruisDivider,
        errorContainerColors = ErrorContainerColors(
            containerColor = zilverenKruisLightRed,
            iconColor = zilverenKruisRed,
            linkColor = zilverenKruisBlue
        ),
        warningContainerColors = WarningContainerColors(
            containerColor = zilverenKruisWarning20,
            iconColor = zilverenKruisWarning130,
            linkColor = zilverenKruisBlue
        ),
        infoContainerColors = InfoContainerColors(
            containerColor = zilverenKruisInfo20,
            borderColor = zilverenKruisInfo20,
            iconColor = zilverenKruisInfo,
            null,
            null,
            zilverenKruisInfo,
            linkColor = zilverenKruisSecondary1_130,
            titleColor = zilverenKruisInfo
        ),
        dateLabelColors = DateLabelColors(
            containerColor = zilverenKruisSecondary20,
            contentColor = zilverenKruisSecondary1_130
        ),
        typingIndicatorColors = TypingIndicatorColors(
            containerColor = zilverenKruisSecondary20,
            dotColor = zilverenKruisSecondary1_130
        ),

        chatMessageColors = ChatMessageColors(
            containerColor = zilverenKruisNeutralLight,
            contentColor = zilverenKruisSecondary1_130,
            linkColor = zilverenKruisLinkColor,
            deliverStatusColor = zilverenKruisNeutralDark,
            selectionFrame = zilverenKruisInfo20
        ),

        chatMessageClientColors = ChatMessageColors(
            containerColor = zilverenKruisSecondary20,
            contentColor = zilverenKruisSecondary1_130,
            linkColor = zilverenKruisLinkColor,
            deliverStatusColor = zilverenKruisSecondary100,
            selectionFrame = zilverenKruisInfo20,
            timestampColor = zilverenKruisSecondary100
        ),

        chatMessageFeedbackColors = FeedbackMessageColors(
            backgroundColor = zilverenKruisNeutralLight,
            textColor = zilverenKruisSecondary1_130,
            iconColor = zilverenKruisSecondary1_130,
            textHintColor = zilverenKruisNeutralDark,
        ),

        chatMessageInputBoxColors = ChatMessageInputBoxColors(
            rootSurface = zilverenKruisPrimary10,
            inputBox = zilverenKruisWhite,
            selectionFrame = zilverenKruisInfo130,
            placeHolderText = zilverenKruisNeutralDark,
            sendButton = zilverenKruisButtonBlue,
            sendButtonText = zilverenKruisWhite,
            inputText = zilverenKruisNeutralDark,
            cursor = zilverenKruisSecondary1_130,
            characterCount = zilverenKruisError130,
            dictationButton = zilverenKruisNeutralDark,
            shortDictationBackground = zilverenKruisError130
        ),
        zilverenKruisSecondary1_130,


        selectedChatMessageBox = ChatMessageSelectedBoxColors(
            root = zilverenKruisBlack,
            item = zilverenKruisSecondary1_130,
            timestamp = zilverenKruisSecondary100
        ),
        QuickReplyColors(
            zilverenKruisSecondary100,
            zilverenKruisNeutralLight,
            zilverenKruisSecondary20,
            zilverenKruisSecondary100,
            zilverenKruisSecondary100
        ),
        ScrollDownButtonColors(
            zilverenKruisSecondary1_130,
            zilverenKruisNeutralLight,
            null,
            zilverenKruisSecondary100,
            zilverenKruisNeutralLight
        ),

        rootScreenColors = GenericColors(
            primaryButton = BrandButtonColors(
                enabled = ButtonColors(
                    containerColor = zilverenKruisButtonBlue,
                    contentColor = zilverenKruisWhite,
                    disabledContainerColor = zilverenKruisLightGrey.copy(alpha = 0.25f),
                    disabledContentColor = zilverenKruisWhite
                )
            ),
            secondaryButton = BrandButtonColors(
                enabled = ButtonColors(
                    containerColor = zilverenKruisSurfaceInteractionSecondary,
                    contentColor = zilverenKruisTextInteractionSecondary,
                    disabledContainerColor = zilverenKruisSurfaceInteractionSecondary.copy(alpha = 0.25f),
                    disabledContentColor = zilverenKruisTextInteractionSecondary
                )
            ),
            textLink = zilverenKruisWhite,
            buttonOutlinedColor = Color.Transparent,
            linkColor = zilverenKruisInfo130,
            pullToRefreshLoadingColor = PullToRefreshColors(
                indicatorContainerColor = zilverenKruisNeutralGrey,
                indicatorContentColor = zilverenKruisSecondary1_130
            ),
            errorScreenLinkColor = ErrorScreenColors(
                backButtonColor = zilverenKruisSecondary1_130,
                portalButtonColor = zilverenKruisSecondary1_130
            ),
            checkboxColors = CheckBoxColors(
                enabledBorder = zilverenKruisButtonBlue, // Blue border for enabled state
                disabledBorder = zilverenKruisNeutralLight, // Light border for disabled state
                enabledBackground = zilverenKruisButtonBlue, // Blue background for enabled checked state
                disabledBackground = zilverenKruisNeutralLight, // Light background for disabled state
                checkmark = zilverenKruisButtonBlue // Blue checkmark for enabled state
            ),
            rootSurface = true
        ),
        snackBar = SnackBarColors(
            zilverenKruisLightRed,
            zilverenKruisRed,
            null,
            zilverenKruisRed,
            zilverenKruisLightBlue,
            zilverenKruisBlue,
            null,
            zilverenKruisBlue
        )
    )

    /**
     * This is a getter, so a new SpaceSystem is built on every read. Several entries are 0.dp, and
     * others are as small as 1.dp or 2.dp. Any layout code that divides by one of these values, or
     * that expects a positive minimum size, has to handle the zero case itself.
     * topAppBarButtonIconSize, at 44.dp, is only 4.dp smaller than topAppBarButtonSize, at 48.dp,
     * so the icon fills nearly the whole button. buttonSize, at 44.dp, matches the top app bar
     * button shape size set in shapes.
     */
    override val spaces: SpaceSystem get() = SpaceSystem(
        interMessageSpacing = 16.dp,
        contentInput = 16.dp,
        mediumSpacing = 8.dp,
        minimumMessageWidth = 26.dp,
        buttonSize = 44.dp,
        topAppBarButtonSize = 48.dp,
        topAppBarButtonIconSize = 44.dp,
        chatMessageMaxHeight = 2.dp,
        chatMessageInverseHeight = 4.dp,
        digestMessageIntroHeight = 0.dp,
        digestMessageImageHeight = 0.dp,
        allDayEventInfoHeight = 8.dp,
        calendarIconSize = 2.dp,
        textLineHeight = 0.dp,
        labelTextLineHeight = 8.dp,
        eventTitleHorizontalPadding = 0.dp,
        dateLabelVerticalPadding = 2.dp,
        dateLabelHorizontalPadding = 1.dp
    )

    /**
     * centerHorizontal is the only arrangement this theme sets. Arrangement.Center centres
     * children along the main axis of the Row or Column that uses it.
     */
    override val arrangements: ArrangementSystem get() = ArrangementSystem(
        centerHorizontal = Arrangement.Center
    )

    /**
     * This is a getter, so the shapes are recreated on every read. The bubble and bubbleWide
     * shapes both use a 20.dp corner radius. The button shape and the date label shape take their
     * radius from DesignConstants, so they follow any change made there. topAppBarButton is a
     * SizeDp of 44.dp by 44.dp, not a Shape, even though it sits in the ShapeSystem.
     * typingIndicatorHeight is a plain height, set at 40.dp, alongside the 6.dp corner radius of
     * the typingIndicator shape.
     */
    override val shapes: ShapeSystem get() = ShapeSystem(
        bubble = RoundedCornerShape(20.dp),
        button = RoundedCornerShape(DesignConstants.radiusPill),
        bubbleWide = RoundedCornerShape(20.dp),
        bubbleRound = CircleShape,
        typingIndicator = RoundedCornerShape(6.dp),
        topAppBarButton = SizeDp(
            width = 44.dp,
            height = 44.dp
        ),
        dateLabelShape = RoundedCornerShape(DesignConstants.radiusXL),
        typingIndicatorHeight = 40.dp
    )

    /**
     * These boolean flags switch between bubble layouts at render time. With these values the
     * avatar is drawn above the bubble, and consecutive bubbles share a header. The date is not
     * placed at the top of the bubble, the time is not placed to the left of the delivery status,
     * and message sources are hidden.
     */
    override val layout: LayoutSystem get() = LayoutSystem(
        separateBubbleHeadersForConsecutiveBubbles = false,
        showAvatarAboveBubble = true,
        showDateInBubbleTop = false,
        showTimeOnLeftOfStatus = false,
        showMessageSources = false
    )

    /**
     * This is a getter, so a new IconSystem is built on every read. The entries are resource
     * references, not loaded images. The same drawable is reused for backButton and
     * backButtonAfterError. It is also reused for privacyCheckboxIconClose and dictationButton.
     * datePickerIcon is null, so whatever renders it has to handle the missing icon. The five
     * feedback ratings map one to one onto rating1 through rating5.
     */
    override val icons: IconSystem get() = IconSystem(

        backButton = Res.drawable.ic_back_zk_dfr_dc,

        backButtonAfterError = Res.drawable.ic_back_zk_dfr_dc,

        avatar = Res.drawable.ic_chat_bot_zk_light,

        chatMessageStatusDelivered = Res.drawable.ic_check_double_zk_dfr_dc,

        chatMessageStatusRead = Res.drawable.ic_check_single_zk_dfr_dc,

        chatMessageStatusSending = Res.drawable.ic_chevron_down_zk_dfr_dc,

        chatMessageStatusSent = Res.drawable.ic_clock_zk_dfr_dc,

        closeButton = Res.drawable.ic_close_zk_dfr_dc,

        closeButtonAfterError = Res.drawable.ic_error_zk_dfr_dc,

        copyButton = Res.drawable.ic_button_copy_zk_dfr_dc,

        deleteButton = Res.drawable.ic_button_delete_zk_dfr_dc,

        datePickerIcon = null,

        feedbackIcons = FeedbackIconsCES5(
            rating1 = Res.drawable.ic_feedback_rating1,
            rating2 = Res.drawable.ic_feedback_rating2,
            rating3 = Res.drawable.ic_feedback_rating3,
            rating4 = Res.drawable.ic_feedback_rating4,
            rating5 = Res.drawable.ic_feedback_rating5
        ),

        privacyCheckboxIcon = Res.drawable.ic_info_zk_dfr_dc,

        privacyCheckboxIconClose = Res.drawable.ic_button_icon_zk,

        scrollDownIcon = Res.drawable.ic_scroll_down_zk_dfr_dc,

        dictationButton = Res.drawable.ic_button_icon_zk,

        sendButton = Res.drawable.ic_button_send_zk_dfr_dc
    )

    /**
     * Each TextStyle sets family, size, line height, weight, style and letter spacing in full, so
     * it does not inherit from any surrounding style. Several styles take their size and line
     * height from DesignConstants rather than literal sp values, so changing a constant there
     * changes every style that uses it. A Font whose weight differs from the style's fontWeight
     * leaves the choice between the single registered face and synthesis to Compose; keep the two
     * in step when changing a weight.
     */
    override val typography: TypographySystem
        @Composable get() = TypographySystem(
            body = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            chatMessageTitle = TextStyle(
                fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
                fontSize = 16.sp,
                lineHeight = DesignConstants.fontLineHeightH4,
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            label = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal)),
                fontSize = DesignConstants.fontSizeBody1,
                lineHeight = DesignConstants.fontLineHeightBody1,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            labelPrimary = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal)),
                fontSize = DesignConstants.fontSizeCaption,
                lineHeight = DesignConstants.fontLineHeightCaption,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            labelAction = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.Bold)),
                fontSize = DesignConstants.fontSizeButton,
                lineHeight = DesignConstants.fontLineHeightButton,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            dateLabel = TextStyle(
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.Bold)),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            snackBarStyle = SnackBarStyle(
                primary = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                secondary = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                )
            ),

            errorContainer = ErrorContainerTextStyles(
                primary = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                link = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                )
            ),
            warningContainer = WarningContainerTextStyles(
                primary = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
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
                )
            ),
            infoContainer = InfoContainerTextStyles(
                link = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                info = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                title = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontSize = DesignConstants.fontSizeBody2,
                    lineHeight = DesignConstants.fontLineHeightBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                )
            ),

            dialogTitle = TextStyle(
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.Bold)),
                fontSize = 18.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            buttonText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700)),
                fontSize = DesignConstants.fontSizeButton,
                lineHeight = DesignConstants.fontLineHeightButton,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),


            headline4 = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),
            headline5 = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            bodyText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                fontSize = DesignConstants.fontSizeBody1,
                lineHeight = DesignConstants.fontLineHeightBody1,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            headline6 = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700)),
                fontSize = DesignConstants.fontSizeBody2,
                lineHeight = DesignConstants.fontLineHeightBody2,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            titleSmall = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400)),
                fontSize = DesignConstants.fontSizeCaption,
                lineHeight = DesignConstants.fontLineHeightCaption,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            titleSmallBold = TextStyle(
                fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700)),
                fontSize = DesignConstants.fontSizeCaption,
                lineHeight = DesignConstants.fontLineHeightCaption,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp
            ),

            errorScreen = ErrorScreenStyles(
                heading = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold, FontWeight.W600)),
                    fontSize = DesignConstants.fontSizeH4,
                    lineHeight = DesignConstants.fontLineHeightH4,
                    fontWeight = FontWeight.W600,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                body = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400)),
                    fontSize = DesignConstants.fontSizeBody1,
                    lineHeight = DesignConstants.fontLineHeightBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                )
            )
        )

}
