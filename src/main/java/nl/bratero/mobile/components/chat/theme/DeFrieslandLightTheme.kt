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

object DeFrieslandLightTheme : InternalBrandTheme() {

    override val typography: TypographySystem
        /**
         * The getter is composable because Font from Compose resources resolves the font file
         * inside composition, so this property can only be read from a composable scope. Each read
         * builds every style and FontFamily anew rather than returning a cached value.
         */
        @Composable get() {
            val defaultRegular = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            val defaultBold = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            val defaultUrl = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            // Smaller than the message styles: 12.sp with a 24.sp line height.
            val system = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            val header = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            val errorContainer = ErrorContainerTextStyles(
                title = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 26.sp,
                ),
                subtitle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 26.sp,
                )
            )
            val warningContainer = WarningContainerTextStyles(
                title = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                message = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
            )
            val infoContainer = InfoContainerTextStyles(
                title = TextStyle(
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
            val ratingTitle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 26.sp,
            )
            val ratingTooltip = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // Agent text uses a different font family from user text, so the two message kinds
            // stay visually distinct even at the same size and weight.
            val agentMessage = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            val agentUrl = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.pt_sans_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            val userMessage = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            val button = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.Normal, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            val fileMessageLink = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
            )
            // The date label uses its own font family and the tightest line height in this theme,
            // 20.sp for 12.sp text.
            val dateLabel = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
            )
            val successMessage = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp,
                lineHeight = 22.sp,
            )
            val snackBar = SnackBarStyle(
                title = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                ),
                message = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                )
            )
            // The error screen carries the largest text in this theme: a 20.sp title over 30.sp
            // lines and a 16.sp message over 26.sp lines.
            val errorScreen = ErrorScreenStyles(
                title = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_bold, FontWeight.W700, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 30.sp,
                ),
                message = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(Res.font.montserrat_regular, FontWeight.W400, FontStyle.Normal)),
                    letterSpacing = 0.sp,
                    lineHeight = 26.sp,
                )
            )

            // Every argument here is a TextStyle or a style group passed by position, so the order
            // must match the TypographySystem constructor exactly; swapping two entries still
            // compiles but silently gives one element another's look, as the order here differs
            // from the declaration order above.
            return TypographySystem(
                defaultRegular,
                defaultBold,
                ratingTooltip,
                userMessage,
                agentMessage,
                agentUrl,
                system,
                defaultUrl,
                header,
                button,
                fileMessageLink,
                successMessage,
                ratingTitle,
                errorContainer,
                warningContainer,
                infoContainer,
                dateLabel,
                snackBar,
                errorScreen,
            )
        }

    /**
     * A plain getter, so each read creates a fresh ColorSystem with fresh nested color holders;
     * callers comparing by identity will never see the same instance twice.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            topBar = TopAppBarColors(
                containerColor = deFrieslandTopBarContainer,
                scrolledContainerColor = deFrieslandTopBarContainer,
                titleContentColor = deFrieslandNeutralDark,
                navigationIconContentColor = deFrieslandNeutralDark,
                actionIconContentColor = deFrieslandNeutralDark,
            ),
            divider = deFrieslandDivider,
            errorContainer = ErrorContainerColors(
                backgroundColor = deFrieslandError20,
                iconTintColor = deFrieslandError130,
                textColor = deFrieslandNeutralDark
            ),
            warningContainer = WarningContainerColors(
                backgroundColor = deFrieslandWarning20,
                iconTintColor = deFrieslandWarning130,
                textColor = deFrieslandNeutralDark
            ),
            infoContainer = InfoContainerColors(
                backgroundColor = deFrieslandInfo20,
                borderColor = deFrieslandInfo20,
                titleColor = deFrieslandInfo130,
                null,
                null,
                iconTintColor = deFrieslandInfo130,
                bodyColor = deFrieslandNeutralDark,
                checkBoxTextColor = deFrieslandNeutralDark
            ),
            dateLabel = DateLabelColors(
                textColor = deFrieslandSecondary10,
                separatorColor = deFrieslandSecondary1_130
            ),
            typingIndicator = TypingIndicatorColors(
                dotsColor = deFrieslandSecondary1_20,
                textColor = deFrieslandSecondary1_130
            ),
            ChatMessageColors(
                backgroundColor = deFrieslandNeutralLight,
                textColor = deFrieslandNeutralDark,
                linkColor = deFrieslandNeutralDark,
                deliveryIconTint = deFrieslandNeutralDark,
                borderColor = deFrieslandInfo20,
                null,
                null,
            ),
            ChatMessageColors(
                backgroundColor = deFrieslandUserMessage,
                textColor = deFrieslandNeutralDark,
                linkColor = deFrieslandNeutralDark,
                deliveryIconTint = deFrieslandNeutralDark,
                borderColor = deFrieslandInfo20,
                deFrieslandNeutralDark,
                null,
            ),
            FeedbackMessageColors(
                backgroundColor = deFrieslandNeutralLight,
                textColor = deFrieslandNeutralDark,
                linkColor = deFrieslandNeutralDark,
                deliveryIconTint = deFrieslandNeutralDark,
            ),
            messageInputBox = ChatMessageInputBoxColors(
                background = deFrieslandSecondary10,
                plainTextContainer = deFrieslandNeutralLight,
                typedText = deFrieslandNeutralDark,
                placeholder = deFrieslandNeutralDark,
                sendButtonIcon = deFrieslandPrimary100,
                editButtonIcon = deFrieslandNeutralDark,
                closeButtonIcon = deFrieslandNeutralDark,
                divider = deFrieslandSecondary1_130,
                errorText = deFrieslandError130,
                minimizeButton = deFrieslandNeutralDark,
                charCountText = deFrieslandError130,
            ),
            hyperlinkText = deFrieslandSecondary1_130,
            selectedMessageBox = ChatMessageSelectedBoxColors(
                borderColor = deFrieslandSecondary1_130,
                deFrieslandNeutralDark,
                deFrieslandSecondary1_130,
            ),
            quickReplies = QuickReplyColors(
                textColor = deFrieslandSecondary1_130,
                borderColor = deFrieslandNeutralLight,
                containerColor = deFrieslandSecondary10,
                iconColor = deFrieslandSecondary1_130,
                rippleColor = deFrieslandSecondary1_130
            ),
            scrollDownButton = ScrollDownButtonColors(
                iconColor = deFrieslandSecondary1_130,
                containerColor = deFrieslandNeutralLight,
                null,
                containerColorPressed = deFrieslandPrimary100,
                iconColorPressed = deFrieslandNeutralDark
            ),
            snackBar = SnackBarColors(
                errorBorder = deFrieslandError20,
                errorText = deFrieslandError130,
                errorAction = deFrieslandError130,
                errorDismiss = deFrieslandError130,
                infoBorder = deFrieslandInfo20,
                infoText = deFrieslandInfo130,
                infoAction = deFrieslandInfo130,
                infoDismiss = deFrieslandInfo130
            ),
            generic = GenericColors(
                primaryButton = BrandButtonColors(
                    colors = ButtonColors(
                        containerColor = deFrieslandPrimary100,
                        contentColor = deFrieslandNeutralDark,
                        disabledContainerColor = deFrieslandPrimary100.copy(alpha = 0.75f),
                        disabledContentColor = deFrieslandNeutralDark.copy(alpha = 0.75f),
                    ),
                    null,
                ),
                secondaryButton = BrandButtonColors(
                    colors = ButtonColors(
                        containerColor = deFrieslandSecondary1_130,
                        contentColor = deFrieslandNeutralLight,
                        disabledContainerColor = deFrieslandSecondary1_130.copy(alpha = 0.75f),
                        disabledContentColor = deFrieslandNeutralLight.copy(alpha = 0.75f),
                    ),
                    null,
                ),
                tertiaryButtonTextColor = deFrieslandNeutralLight,
                tertiaryButtonBorderColor = Color.Transparent,
                link = deFrieslandInfo130,
                pullToRefresh = PullToRefreshColors(
                    loadingIndicatorBackground = deFrieslandNeutralGrey20,
                    loadingIndicatorIcon = deFrieslandNeutralDark
                ),
                errorScreen = ErrorScreenColors(
                    title = deFrieslandNeutralDark,
                    message = deFrieslandNeutralDark
                ),
                checkBox = CheckBoxColors(
                    labelText = deFrieslandNeutralDark,
                    checkedBoxBackground = deFrieslandSecondary1_130,
                    checkedBoxIcon = deFrieslandNeutralLight,
                    unCheckedBoxBorder = deFrieslandNeutralLight,
                    checkedBoxLabelText = deFrieslandNeutralDark,
                ),
                true,
            ),
        )

    /**
     * Eighteen unnamed dp values bound by position to SpaceSystem; inserting, removing or
     * reordering one shifts every later value into a different slot without a compile error.
     * Repeated values such as 16.dp or 0.dp are not interchangeable, since each sits in its own
     * slot.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            16.dp, 16.dp, 8.dp, 28.dp, 44.dp, 48.dp, 44.dp, 2.dp, 4.dp,
            0.dp, 0.dp, 8.dp, 2.dp, 0.dp, 8.dp, 0.dp, 2.dp, 1.dp,
        )
    /**
     * Only vertical arrangement is set; content is centered vertically.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(verticalArrangement = Arrangement.Center)
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            roundedButton = RoundedCornerShape(8.dp),
            circularButton = RoundedCornerShape(DesignConstants.radiusS),
            quickReply = RoundedCornerShape(4.dp),
            messageBox = RoundedCornerShape(DesignConstants.radiusXs),
            snackBarContainer = RoundedCornerShape(6.dp),
            senderAvatar = RoundedCornerShape(4.dp),
            SizeDp(44.dp, 44.dp),
            38.dp,
        )
    /**
     * Flags that decide which chat elements are rendered; here date labels are shown while
     * per-message timestamps and sender labels are hidden.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            showFullWidth = false,
            showDateLabels = true,
            showMessageTimeStamp = false,
            showMessageSenderLabel = false,
            outgoingMessagesToСenterHorizontally = false
        )

    /**
     * Null entries leave the corresponding icon unset for this theme; the third argument is a
     * positional null and must stay at that index.
     */
    override val icons: IconSystem
        get() = IconSystem(
            backButton = Res.drawable.ic_back_zk_dfr_dc,
            closeButton = Res.drawable.ic_back_zk_dfr_dc,
            null,
            messageDelivered = Res.drawable.ic_check_double_cb,
            messageRead = Res.drawable.ic_check_single_dfr,
            scrollDown = Res.drawable.ic_chevron_down_dfr,
            messagePending = Res.drawable.ic_clock_cb,
            endChat = Res.drawable.ic_close_dfr,
            errorIcon = Res.drawable.ic_error_dfr,
            copyMessageIcon = Res.drawable.ic_button_copy_dfr,
            deleteMessageIcon = Res.drawable.ic_button_delete_dfr,
            expandChat = null,
            feedbackIcons = FeedbackIconsCES5(
                feedbackRating1 = Res.drawable.ic_feedback_rating1,
                feedbackRating2 = Res.drawable.ic_feedback_rating2,
                feedbackRating3 = Res.drawable.ic_feedback_rating3,
                feedbackRating4 = Res.drawable.ic_feedback_rating4,
                feedbackRating5 = Res.drawable.ic_feedback_rating5
            ),
            infoIcon = Res.drawable.ic_info_dfr,
            minimizeChatIcon = null,
            scrollDownIcon = Res.drawable.ic_scroll_down_dfr,
            scrollDownDotIcon = null,
            scrollDownCloseIcon = Res.drawable.ic_button_send_dfr,
        )
}
