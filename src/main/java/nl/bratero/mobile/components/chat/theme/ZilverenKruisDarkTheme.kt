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
 * Opted in to ExperimentalResourceApi because the Font and Res resource calls used for typography
 * and icons come from the compose resources API.
 */
@OptIn(ExperimentalResourceApi::class)
object ZilverenKruisDarkTheme : InternalBrandTheme() {

    /**
     * Each read of colors builds a fresh ColorSystem, since this is a get() and not a stored val,
     * so two reads never return the same instance and callers that compare by reference will see a
     * change on every access. Null slots such as tinderCoveredBackground, tinderCoveredDot,
     * menuOverlayBackground, successBackground, infoIcon and iconTinderCoveredDot are optional
     * parts this theme leaves unset, so any component reading them must handle null. The generic
     * block ends with isLight = false, which marks this palette as the dark variant for code that
     * branches on it.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            topAppBar = TopAppBarColors(
                containerColor = zilverenKruisDarkModePrimary10,
                scrolledContainerColor = zilverenKruisDarkModePrimary10,
                navigationIconContentColor = zilverenKruisDarkModeTextLinkInteraction,
                titleContentColor = zilverenKruisDarkModeTextDefault,
                actionIconContentColor = zilverenKruisDarkModeTextLinkInteraction,
            ),
            divider = zilverenKruisDivider,
            errorContainer = ErrorContainerColors(
                background = zilverenKruisDarkModeAlertsError20,
                border = zilverenKruisDarkModeTextDefault,
                icon = zilverenKruisDarkModeTextDefault,
            ),
            warningContainer = WarningContainerColors(
                background = zilverenKruisDarkModeAlertsWarning20,
                border = zilverenKruisDarkModeTextDefault,
                icon = zilverenKruisDarkModeTextDefault,
            ),
            infoContainer = InfoContainerColors(
                background = zilverenKruisDarkModeAlertsInfo20,
                border = zilverenKruisDarkModeAlertsInfo20,
                icon = zilverenKruisDarkModeTextDefault,
                tinderCoveredBackground = null,
                tinderCoveredDot = null,
                title = zilverenKruisDarkModeTextDefault,
                body = zilverenKruisDarkModeTextDefault,
                link = zilverenKruisDarkModeTextDefault,
            ),
            dateLabel = DateLabelColors(
                background = zilverenKruisDarkModeSecondary1_20,
                text = zilverenKruisDarkModeTextDefault,
            ),
            typingIndicator = TypingIndicatorColors(
                background = zilverenKruisDarkModeSecondary1_20,
                dot = zilverenKruisDarkModeSecondary1_130,
            ),
            chatReceived = ChatMessageColors(
                background = zilverenKruisDarkModeChatReceivedFill,
                contentText = zilverenKruisDarkModeTextDefault,
                contentLink = zilverenKruisDarkModeTextLinkInteraction,
                contentCTA = zilverenKruisDarkModeTextDefault,
                contentCTAOutline = zilverenKruisDarkModeAlertsInfo20,
                contentCTATinderCoveredDot = null,
                menuOverlayBackground = null,
            ),
            chatSent = ChatMessageColors(
                background = zilverenKruisDarkModeSecondary1_20,
                contentText = zilverenKruisDarkModeTextDefault,
                contentLink = zilverenKruisDarkModeTextLinkInteraction,
                contentCTA = zilverenKruisDarkModeTextDefault,
                contentCTAOutline = zilverenKruisDarkModeAlertsInfo20,
                contentCTATinderCoveredDot = zilverenKruisDarkModeTextDefault,
                menuOverlayBackground = null,
            ),
            feedbackMessage = FeedbackMessageColors(
                background = zilverenKruisDarkModeChatReceivedFill,
                delivered = zilverenKruisDarkModeTextDefault,
                contentText = zilverenKruisDarkModeTextDefault,
                error = zilverenKruisDarkModeTextDefault
            ),
            inputBox = ChatMessageInputBoxColors(
                background = zilverenKruisDarkModePrimary10,
                input = zilverenKruisDarkModeNeutralLight,
                messagePlaceholder = zilverenKruisDarkModeTextDefault,
                inputText = zilverenKruisDarkModeTextDefault,
                inputOutline = zilverenKruisDarkModeTextLinkInteraction,
                iconSend = zilverenKruisDarkModeButtonsSecondary130,
                iconAttachment = zilverenKruisDarkModeTextDefault,
                iconAttachmentOutline = zilverenKruisDarkModeSecondary1_130,
                charactersLeft = zilverenKruisDarkModeAlertsError130,
                text = zilverenKruisDarkModeTextDefault,
                disabledInputOutline = zilverenKruisDarkModeAlertsError130
            ),
            successIcon = zilverenKruisDarkModeTextDefault,
            messageSelectedBox = ChatMessageSelectedBoxColors(
                background = zilverenKruisDarkModeTextLinkInteraction,
                text = zilverenKruisDarkModeTextDefault,
                icon = zilverenKruisDarkModeTextLinkInteraction,
            ),
            quickReply = QuickReplyColors(
                background = zilverenKruisDarkModeButtonsPrimaryGhost100,
                text = zilverenKruisDarkModeNeutralLight,
                outline = zilverenKruisDarkModeNeutralDark,
                selectedText = zilverenKruisDarkModeTextDefault,
                selectedIcon = zilverenKruisDarkModeTextDefault,
            ),
            scrollDownButton = ScrollDownButtonColors(
                background = zilverenKruisDarkModeTextDefault,
                icon = zilverenKruisDarkModeNeutralLight,
                iconTinderCoveredDot = null,
                unreadMessage = zilverenKruisDarkModeTextLinkInteraction,
                unreadMessageBackground = zilverenKruisDarkModeButtonsSecondary130,
            ),
            snackBar = SnackBarColors(
                errorBackground = zilverenKruisDarkModeAlertsError20,
                errorLink = zilverenKruisDarkModeTextDefault,
                successBackground = null,
                successLink = zilverenKruisDarkModeAlertsError130,
                infoBackground = zilverenKruisDarkModeAlertsInfo20,
                infoLink = zilverenKruisDarkModeTextDefault,
                infoIcon = null,
                linksContentAndTimeStamp = zilverenKruisDarkModeTextLinkInteraction,
            ),
            generic = GenericColors(
                systemPrimaryButton = BrandButtonColors(
                    buttonStyle = ButtonColors(
                        containerColor = zilverenKruisDarkModeButtonsSecondary100,
                        contentColor = zilverenKruisDarkModeButtonsSecondary130,
                        disabledContainerColor = zilverenKruisDarkModeButtonsSecondary100.copy(alpha = 0.25f),
                        disabledContentColor = zilverenKruisDarkModeButtonsSecondary130
                    ),
                    radioButton = null,
                    iconButton = null
                ),
                systemSecondaryButton = BrandButtonColors(
                    buttonStyle = ButtonColors(
                        containerColor = zilverenKruisDarkModeSurfaceInteractionSecondary,
                        contentColor = zilverenKruisDarkModeTextInteractionSecondary2,
                        disabledContainerColor = zilverenKruisDarkModeSurfaceInteractionSecondary.copy(
                            alpha = 0.25f
                        ),
                        disabledContentColor = zilverenKruisDarkModeTextInteractionSecondary2
                    ),
                    radioButton = null,
                    iconButton = null
                ),

                systemSurface = zilverenKruisDarkModeNeutralLight,
                systemBackground = Color.Transparent,
                systemCTA = zilverenKruisDarkModePrimary100,
                pullToRefresh = PullToRefreshColors(
                    indicatorForeground = zilverenKruisDarkModeTextLinkInteraction,
                    indicatorBackground = zilverenKruisDarkModeButtonsSecondary130,
                ),
                errorScreen = ErrorScreenColors(
                    backgroundIcon = zilverenKruisDarkModeTextDefault,
                    axaLogo = zilverenKruisDarkModeTextDefault
                ),
                checkBox = CheckBoxColors(
                    checkMarkBackground = zilverenKruisDarkModeTextLinkInteraction,
                    checkMarkIcon = zilverenKruisDarkModeNeutralLight,
                    uncheckedBorder = zilverenKruisDarkModeTextLinkInteraction,
                    uncheckedBackground = zilverenKruisDarkModeNeutralLight,
                    uncheckedIcon = zilverenKruisDarkModeTextLinkInteraction
                ),
                isLight = false
            )
        )

    /**
     * Spacing values for this theme, rebuilt on every read. minTapAreaSize and iconButtonSize are
     * both 44.dp and match minimumTapAreaSize in shapes, so changing one of them without the
     * others leaves tap targets and icon buttons out of step. The 0.dp message and feedback
     * paddings mean messages sit flush, and only the last message gets its 4.dp inner bottom
     * padding.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            outerHorizontalPadding = 16.dp,
            outerVerticalPadding = 16.dp,
            paddingInsideContainer = 8.dp,
            outerHorizontalPaddingTinder = 26.dp,
            iconButtonSize = 44.dp,
            navigationRailIconButtonSize = 48.dp,
            minTapAreaSize = 44.dp,
            dividerThickness = 2.dp,
            chatInsideListPadding = 4.dp,
            messageTopPadding = 0.dp,
            messageBottomPadding = 0.dp,
            messageInsideBottomPaddingOnLastMessage = 4.dp,
            dateLabelPadding = 2.dp,
            attachmentTopPadding = 0.dp,
            attachmentBottomPadding = 4.dp,
            feedbackMessagePadding = 0.dp,
            paddingInsideQuickReplyChip = 2.dp,
            filterBoxRowPadding = 1.dp,
        )

    /**
     * Corner shapes for this theme. S and L are fixed 20.dp radii, while M and XL use
     * DesignConstants.radiusPill, so they stay fully rounded at any height.
     * errorScreenBackgroundBoxRadius is a raw Dp and not a Shape, so callers wrap it themselves.
     */
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            cornerRadiusS = RoundedCornerShape(20.dp),
            cornerRadiusM = RoundedCornerShape(DesignConstants.radiusPill),
            cornerRadiusL = RoundedCornerShape(20.dp),
            cornerRadiusXL = RoundedCornerShape(DesignConstants.radiusPill),
            checkBoxRadius = RoundedCornerShape(6.dp),
            minimumTapAreaSize = SizeDp(44.dp, 44.dp),
            chatInputBox = RoundedCornerShape(DesignConstants.radiusXL),
            errorScreenBackgroundBoxRadius = 40.dp
        )

    override val typography: TypographySystem
        @Composable get() {
            // Body styles all use DesignConstants.fontSizeBody1 with fontLineHeightBody1, and most
            // pair pt_sans_regular with W400. Where the Font weight and the TextStyle fontWeight
            // differ, such as Font(pt_sans_regular) with no weight next to FontWeight.Normal, the
            // family holds a single face and Compose matches the nearest one it has. Bold styles
            // load pt_sans_bold or montserrat_bold as W700 so that FontWeight.W700 and
            // FontWeight.Bold, which are the same weight, resolve to the real bold face and not a
            // synthesized one.
            return TypographySystem(
                body1 = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight(400),
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                h4 = TextStyle(
                    fontSize = DesignConstants.fontSizeH4,
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_semi_bold)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightH4
                ),
                bodyNormal = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                body1Alt = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                captionRegular = TextStyle(
                    fontSize = DesignConstants.fontSizeCaption,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightCaption
                ),
                captionBold = TextStyle(
                    fontSize = DesignConstants.fontSizeCaption,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightCaption
                ),
                caption = TextStyle(
                    fontSize = DesignConstants.fontSizeCaption,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightCaption
                ),
                button = TextStyle(
                    fontSize = DesignConstants.fontSizeButton,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightButton
                ),
                bodyNormal1 = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                buttonBold = TextStyle(
                    fontSize = DesignConstants.fontSizeButton,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightButton
                ),
                bodyNormal2 = TextStyle(
                    fontSize = DesignConstants.fontSizeBody1,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.Normal, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody1
                ),
                body2 = TextStyle(
                    fontSize = DesignConstants.fontSizeBody2,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightBody2
                ),
                h3 = TextStyle(
                    fontSize = DesignConstants.fontSizeH3,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.Bold, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = DesignConstants.fontLineHeightH3
                ),
                errorContainerTextStyles = ErrorContainerTextStyles(
                    title = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    body = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    )
                ),
                warningContainerTextStyles = WarningContainerTextStyles(
                    title = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    body = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    )
                ),
                infoContainerTextStyles = InfoContainerTextStyles(
                    title = TextStyle(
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
                    )
                ),
                snackBarBoldText = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                    fontWeight = FontWeight.W700,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp
                ),
                snackBarStyles = SnackBarStyle(
                    title = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    ),
                    action = TextStyle(
                        fontSize = DesignConstants.fontSizeBody2,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody2
                    )
                ),
                errorScreenStyles = ErrorScreenStyles(
                    title =  TextStyle(
                        fontSize = DesignConstants.fontSizeH3,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightH3
                    ),
                    body = TextStyle(
                        fontSize = DesignConstants.fontSizeBody1,
                        fontWeight = FontWeight.W400,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                        letterSpacing = 0.sp,
                        lineHeight = DesignConstants.fontLineHeightBody1
                    )
                )
            )
        }

    /**
     * Center stacks the children in the middle of the available space with no gap between them.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            centerVertically = Arrangement.Center
        )

    /**
     * Icon resources for this theme, rebuilt on every read. backButtonIcon and upButtonIcon share
     * the same drawable, and so do buttonIconInsideOverflowMenu and quickReplyChevron. The
     * feedbackIcons are the five points of a rating scale, in order from 1 to 5, and
     * chatBotIconTinderCoveredDot is null, so no dot overlay is drawn for this theme.
     */
    override val icons: IconSystem
        get() = IconSystem(
            deliveredIcon = Res.drawable.ic_check_single_zk_dfr_dc,
            receivedIcon = Res.drawable.ic_check_double_zk_dfr_dc,
            errorIcon = Res.drawable.ic_error_zk_dfr_dc,
            deleteIcon = Res.drawable.ic_button_delete_zk_dfr_dc,
            copyIcon = Res.drawable.ic_button_copy_zk_dfr_dc,
            clockMessageIcon = Res.drawable.ic_clock_zk_dfr_dc,
            closeIcon = Res.drawable.ic_close_zk_dfr_dc,
            chatBotIcon = Res.drawable.ic_chat_bot_zk_dark,
            chatBotIconTinderCoveredDot = null,
            backButtonIcon = Res.drawable.ic_back_zk_dfr_dc,
            upButtonIcon = Res.drawable.ic_back_zk_dfr_dc,
            chevronDownIcon = Res.drawable.ic_chevron_down_zk_dfr_dc,
            feedbackIcons = FeedbackIconsCES5(
                notSatisfied = Res.drawable.ic_feedback_rating1,
                littleDissatisfied = Res.drawable.ic_feedback_rating2,
                neutral = Res.drawable.ic_feedback_rating3,
                littleSatisfied = Res.drawable.ic_feedback_rating4,
                satisfied = Res.drawable.ic_feedback_rating5
            ),
            closeDirectChatQuestionInformationIcon = Res.drawable.ic_info_zk_dfr_dc,
            buttonIconInsideOverflowMenu = Res.drawable.ic_button_icon_zk,
            linkExternalIcon = Res.drawable.ic_scroll_down_zk_dfr_dc,
            quickReplyChevron = Res.drawable.ic_button_icon_zk,
            sendMessageIcon = Res.drawable.ic_button_send_zk_dfr_dc,
        )

    /**
     * Feature switches read by the chat layout, rebuilt on every read. Only
     * isQuickReplyInsideTextFieldEnabled is on for this theme, so quick replies are placed in the
     * text field area and the other alternative layouts stay off.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            isTRYLayout = false,
            isQuickReplyInsideTextFieldEnabled = true,
            isNewErrorContainerEnabled = false,
            isShortSentMessageTimestampHidden = false,
            isErrorizedFeedbackDialogEnabled = false
        )
}
