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
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeError130
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeError20
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeInfo130
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeInfo20
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeNeutralDark
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeNeutralGrey100
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeNeutralGrey20
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeNeutralLight
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkePrimary10
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkePrimary100
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkePrimary130
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkePrimary20
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeSecondary1_10
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeSecondary1_100
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeWarning130
import nl.bratero.mobile.components.chat.theme.shared.deChristelijkeWarning20
import nl.bratero.mobile.components.chat.ui.Res
import nl.bratero.mobile.components.chat.ui.dosis_variable
import nl.bratero.mobile.components.chat.ui.ic_back_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_copy_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_delete_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_send_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_check_double_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_check_single_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_chevron_down_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_clock_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_close_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_error_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating1
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating2
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating3
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating4
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating5
import nl.bratero.mobile.components.chat.ui.ic_info_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_scroll_down_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.lato_bold
import nl.bratero.mobile.components.chat.ui.lato_regular
import nl.bratero.mobile.components.chat.ui.open_sans_bold

import org.jetbrains.compose.resources.Font

object DeChristelijkeLightTheme : InternalBrandTheme() {

    /**
     * Every property here uses a custom getter, so each read builds a fresh ColorSystem and all
     * its nested colour objects. Values are not cached, so cache the result locally if it is read
     * often.
     */
    override val colors: ColorSystem get() {
        val topAppBarColors = TopAppBarColors(
            containerColor = deChristelijkePrimary10,
            scrolledContainerColor = deChristelijkePrimary10,
            navigationIconContentColor = deChristelijkeNeutralDark,
            titleContentColor = deChristelijkeNeutralDark,
            actionIconContentColor = deChristelijkeNeutralDark,
        )

        val errorContainerColors = ErrorContainerColors(
            background = deChristelijkeError20,
            icon = deChristelijkeError130,
            text = deChristelijkeNeutralDark,
        )

        val warningContainerColors = WarningContainerColors(
            background = deChristelijkeWarning20,
            icon = deChristelijkeWarning130,
            text = deChristelijkeNeutralDark,
        )

        val informationContainerColors = InfoContainerColors(
            background = deChristelijkeInfo20,
            backgroundQuickReplyBox = deChristelijkeInfo20,
            icon = deChristelijkeInfo130,
            checkedProgress = deChristelijkeInfo130,
            stopIcon = deChristelijkeInfo130,
            text = deChristelijkeNeutralDark
        )

        val dateLabelColors = DateLabelColors(
            background = deChristelijkePrimary10,
            text = deChristelijkePrimary100
        )

        val typingIndicatorColors = TypingIndicatorColors(
            text = deChristelijkePrimary20,
            dots = deChristelijkePrimary100
        )

        val chatMessageColors = ChatMessageColors(
            background = deChristelijkeNeutralLight,
            text = deChristelijkeNeutralDark,
            sentIcon = deChristelijkeNeutralDark,
            timestamp = deChristelijkeNeutralDark,
            linkText = deChristelijkeInfo20,
        )
        // The alt bubble differs from chatMessageColors by its Primary20 background and an
        // explicit errorIcon. chatMessageColors leaves errorIcon to the constructor's default.
        val chatMessageColorsAlt = ChatMessageColors(
            background = deChristelijkePrimary20,
            text = deChristelijkeNeutralDark,
            sentIcon = deChristelijkeNeutralDark,
            timestamp = deChristelijkeNeutralDark,
            linkText = deChristelijkeInfo20,
            errorIcon = deChristelijkeNeutralDark,
        )

        // The input text uses NeutralLight on a Primary10 background. Check the contrast with this
        // pairing if either token changes.
        val chatMessageInputBoxColors = ChatMessageInputBoxColors(
            inputBoxBackground = deChristelijkePrimary10,
            inputBoxText = deChristelijkeNeutralLight,
            inputBoxIcon = deChristelijkeNeutralDark,
            inputBoxPlaceholderText = deChristelijkeNeutralGrey100,
            inputBoxBorderFocused = deChristelijkeSecondary1_100,
            inputBoxBorder = deChristelijkeNeutralLight,
            inputBoxToolbarButtonContainer = deChristelijkeNeutralDark,
            inputBoxToolbarButtonIcon = deChristelijkeNeutralDark,
            inputBoxError = deChristelijkeError130,
            disabledText = deChristelijkeNeutralGrey100,
            disabledIcon = deChristelijkeError130,
        )

        // The text, icon and border all share Secondary1_100. Only the selected background
        // switches to the lighter Secondary1_10.
        val quickReplyColors = QuickReplyColors(
            text = deChristelijkeSecondary1_100,
            background = deChristelijkeNeutralLight,
            selectedBackground = deChristelijkeSecondary1_10,
            icon = deChristelijkeSecondary1_100,
            border = deChristelijkeSecondary1_100
        )

        // iconEmphasis is null, so this theme supplies no separate emphasised icon colour.
        val scrollDownButtonColors = ScrollDownButtonColors(
            container = deChristelijkePrimary100,
            icon = deChristelijkeNeutralLight,
            iconEmphasis = null,
            unreadIndicator = deChristelijkeSecondary1_100,
            unreadElement = deChristelijkeNeutralLight,
        )

        // secondary is null in both button sets. Only the primary ButtonColors are defined for
        // this theme.
        val brandButtonColors = BrandButtonColors(
            primary = ButtonColors(
                containerColor = deChristelijkeSecondary1_100,
                contentColor = deChristelijkeNeutralLight,

                disabledContainerColor = deChristelijkeSecondary1_100.copy(alpha = 0.25f),
                disabledContentColor = deChristelijkeNeutralLight
            ),
            secondary = null
        )

        // This alternative set matches brandButtonColors except that Primary100 replaces
        // Secondary1_100 as the container colour.
        val brandButtonColorsAlternative = BrandButtonColors(
            primary = ButtonColors(
                containerColor = deChristelijkePrimary100,
                contentColor = deChristelijkeNeutralLight,

                disabledContainerColor = deChristelijkePrimary100.copy(alpha = 0.25f),
                disabledContentColor = deChristelijkeNeutralLight
            ),
            secondary = null
        )

        val pullToRefreshColors = PullToRefreshColors(
            containerColor = deChristelijkeNeutralGrey20,
            contentColor = deChristelijkeNeutralDark,
        )

        val checkboxColors = CheckBoxColors(
            checkedBox = deChristelijkePrimary100,
            checkedIcon = deChristelijkeNeutralLight,
            uncheckedBorder = deChristelijkePrimary100,
            disabledCheckedSelectionBox = deChristelijkePrimary100,
            disabledUncheckedSelectionBox = deChristelijkePrimary100
        )

        // The selected-message button text is NeutralDark on a Primary100 background, which
        // differs from the NeutralLight-on-Primary100 used by the scroll-down button.
        val chatMessageSelectedBoxColors = ChatMessageSelectedBoxColors(
            text = deChristelijkePrimary130,
            buttonText = deChristelijkeNeutralDark,
            buttonBackground = deChristelijkePrimary100,
        )

        // The error screen background and action colour are the same token, so the action is
        // distinguished by shape or text style rather than by colour.
        val errorScreenColors = ErrorScreenColors(
            background = deChristelijkeNeutralDark,
            action = deChristelijkeNeutralDark,
        )

        // The snackbar primary and secondary text share one colour per severity. They differ only
        // through SnackBarStyle in typography.
        val snackBarColors = SnackBarColors(
            errorBackground = deChristelijkeError20,
            errorPrimaryText = deChristelijkeError130,
            errorSecondaryText = deChristelijkeError130,
            errorIcon = deChristelijkeError130,
            infoBackground = deChristelijkeInfo20,
            infoPrimaryText = deChristelijkeInfo130,
            infoSecondaryText = deChristelijkeInfo130,
            infoIcon = deChristelijkeInfo130,
        )

        val feedbackMessageColors = FeedbackMessageColors(
            background = deChristelijkeNeutralLight,
            text = deChristelijkeNeutralDark,
            closeIcon = deChristelijkeNeutralDark,
            verticalLine = deChristelijkeNeutralDark,
        )

        // isLightColorScheme = true marks every colour here as tuned for a light background. A
        // dark variant would need its own theme object rather than a flag flip.
        val genericColors = GenericColors(
            primaryButtonColors = brandButtonColors,
            primaryAlternativeButtonColors = brandButtonColorsAlternative,
            handoverIndicator = deChristelijkeNeutralLight,
            spinner = Color.Transparent,
            selectedOptionBorder = deChristelijkePrimary100,

            pullToRefreshColors = pullToRefreshColors,
            errorScreenColors = errorScreenColors,
            checkBoxColors = checkboxColors,

            isLightColorScheme = true
        )

        // Scrim is fully transparent, so whatever sits behind the chat stays visible wherever this
        // colour is used.
        return ColorSystem(
            chatHeaderColors = topAppBarColors,
            scrim = Color.Transparent,
            errorContainerColors = errorContainerColors,
            warningContainerColors = warningContainerColors,
            infoContainerColors = informationContainerColors,
            dateLabelColors = dateLabelColors,
            typingIndicatorColors = typingIndicatorColors,
            chatMessageColors = chatMessageColors,
            chatMessageColorsAlt = chatMessageColorsAlt,
            chatMessageFeedbackColors = feedbackMessageColors,
            chatMessageInputBoxColors = chatMessageInputBoxColors,
            primaryQuickReplyColor = deChristelijkePrimary100,
            chatMessageSelectedBoxColors = chatMessageSelectedBoxColors,
            quickReplyColors = quickReplyColors,
            scrollDownButtonColors = scrollDownButtonColors,
            snackBarColors = snackBarColors,
            genericColors = genericColors,
        )
    }

    /**
     * All spacing values are fixed dp and do not scale with font size. A value of 0.dp removes the
     * padding entirely, for the error, warning and info containers and the snackbar row and
     * element.
     */
    override val spaces: SpaceSystem get() = SpaceSystem(
        chatHeaderPadding = 16.dp,
        chatMessagePadding = 16.dp,
        chatMessagesSeparation = 8.dp,
        chatMessageInputBoxHeight = 28.dp,
        chatMessageInputBoxHeaderHeight = 44.dp,
        chatHeaderPaddingAltA = 48.dp,
        chatHeaderPaddingAltB = 44.dp,
        errorContainerPadding = 0.dp,
        warningContainerPadding = 0.dp,
        infoContainerPadding = 0.dp,
        scrollDownButtonPadding = 4.dp,
        scrollDownButtonSize = 2.dp,
        snackBarRowPadding = 0.dp,
        snackBarNestedPadding = 4.dp,
        snackBarElementPadding = 0.dp,
        spinnerSize = 2.dp,
        spinnerItemSpaceSpike = 1.dp
        )

    override val arrangements: ArrangementSystem get() = ArrangementSystem(
        errorContainerRowArrangement = Arrangement.Center,
    )

    /**
     * Several shapes use the literal 4.dp while the toolbar and process-message shapes take
     * DesignConstants.radiusXs. A change to radiusXs moves only those two.
     */
    override val shapes: ShapeSystem get() = ShapeSystem(
        chatMessageInputBoxShape = RoundedCornerShape(4.dp),
        chatMessageInputBoxToolbarShape = RoundedCornerShape(DesignConstants.radiusXs),
        quickReplyShape = RoundedCornerShape(4.dp),
        processMessageShape = RoundedCornerShape(DesignConstants.radiusXs),
        snackBarShape = RoundedCornerShape(4.dp),
        closeButtonShape = SizeDp(
            width = 44.dp,
            height = 44.dp,
        ),
        feedbackMessageShape = RoundedCornerShape(4.dp),
        chatMessageInputBoxToolbarIconSize = 40.dp
    )

    override val typography: TypographySystem @Composable get() = TypographySystem(
        body = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyBold = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyNormal = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular)),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyNormalDisabled = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular)),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        smallRegular = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        smallBold = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.Bold, FontStyle.Normal)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
        ),
        small = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyRegular = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyStrong = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyRegularDisabled = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.Normal, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyStrongDisabled = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        bodyBoldAlt = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        heading = TextStyle(
            fontFamily = FontFamily(Font(Res.font.dosis_variable, FontWeight.SemiBold, FontStyle.Normal)),
            fontWeight = FontWeight(600),
            fontStyle = FontStyle.Normal,
            fontSize = 18.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.sp
        ),
        errorContainerTextStyles = ErrorContainerTextStyles(
            messageText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            buttonText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            )),
        warningContainerTextStyles = WarningContainerTextStyles(
            messageText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            buttonText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            )),
        infoContainerTextStyles = InfoContainerTextStyles(
            messageTitleText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            messageText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            buttonText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            )),
        smallOpenSans = TextStyle(
            fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.sp
        ),
        snackBarStyle = SnackBarStyle(
            primaryText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp
            ),
            secondaryText = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp
            )
        ),
        errorScreenStyles = ErrorScreenStyles(
            heading = TextStyle(
                fontFamily = FontFamily(Font(Res.font.dosis_variable, FontWeight.SemiBold, FontStyle.Normal)),
                fontWeight = FontWeight(600),
                fontStyle = FontStyle.Normal,
                fontSize = 18.sp,
                lineHeight = 28.sp,
                letterSpacing = 0.sp
            ),
            text = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            )
        )
    )

    /**
     * These flags are plain booleans read by the layout. Changing one alters the structure of the
     * chat screen, not just its colours.
     */
    override val layout: LayoutSystem get() = LayoutSystem(
        isTransparentHeader = false,
        isAppBarBottomBorder = true,
        progressIndicatorAtBottom = false,
        systemIconsHidden = false,
        showChatMessageOptions = false,
    )

    /**
     * The close and back buttons share one drawable. A null entry means this theme provides no
     * icon for that slot.
     */
    override val icons: IconSystem get() = IconSystem(
        closeButtonIcon = Res.drawable.ic_back_zk_dfr_dc,
        navBackButtonIcon = Res.drawable.ic_back_zk_dfr_dc,
        navBackChevronIcon = null,
        checkDoubleIcon = Res.drawable.ic_check_double_zk_dfr_dc,
        checkSingleIcon = Res.drawable.ic_check_single_zk_dfr_dc,
        chevronIcon = Res.drawable.ic_chevron_down_zk_dfr_dc,
        clockIcon = Res.drawable.ic_clock_zk_dfr_dc,
        closeIcon = Res.drawable.ic_close_zk_dfr_dc,
        errorIcon = Res.drawable.ic_error_zk_dfr_dc,
        buttonCopyIcon = Res.drawable.ic_button_copy_zk_dfr_dc,
        buttonDeleteIcon = Res.drawable.ic_button_delete_zk_dfr_dc,
        buttonDislikeIcon = null,
        feedbackIcons = FeedbackIconsCES5(
            rating1 = Res.drawable.ic_feedback_rating1,
            rating2 = Res.drawable.ic_feedback_rating2,
            rating3 = Res.drawable.ic_feedback_rating3,
            rating4 = Res.drawable.ic_feedback_rating4,
            rating5 = Res.drawable.ic_feedback_rating5
        ),
        infoIcon = Res.drawable.ic_info_zk_dfr_dc,
        buttonLikeIcon = null,
        scrollDownButtonIcon = Res.drawable.ic_scroll_down_zk_dfr_dc,
        progressIcons = null,
        buttonSendIcon = Res.drawable.ic_button_send_zk_dfr_dc
    )
}
