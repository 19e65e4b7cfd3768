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
import nl.bratero.mobile.components.chat.theme.shared.*
import nl.bratero.mobile.components.chat.ui.*
import org.jetbrains.compose.resources.Font

/**
 * Dark brand theme implementation.
 */
internal object CentraalBeheerDarkTheme : InternalBrandTheme() {
    
    /**
     * Getter, not a stored value: every read builds a new ColorSystem, so callers that read it
     * often get fresh instances each time. The disabled button containers are the enabled
     * containers at 25% alpha (alpha 0.25f), while the disabled content colors stay fully opaque.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            // App-wide core mappings
            background = ceeBeeWhite100,
            primary = ceeBeeGreen20,

            // Container variants
            primaryContainer = TopAppBarColors(
                containerColor = ceeBeeGrey100,         // App bar background
                scrolledContainerColor = ceeBeeGrey100, // Keep background color when scrolled
                navigationIconContentColor = ceeBeeBlue20,
                actionIconContentColor = ceeBeeBlue20,
                titleContentColor = ceeBeeGreen20
            ),
            
            errorContainer = ErrorContainerColors(
                containerColor = ceeBeeOrange10,
                contentColor = ceeBeeBlack90,   // contrast on alert surface
                iconColor = ceeBeeBlack90        // icon contrast
            ),
            
            warningContainer = WarningContainerColors(
                containerColor = ceeBeeYellow10,
                contentColor = ceeBeeGrey100,    // contrast on alert surface
                iconColor = ceeBeeGrey100        // icon contrast
            ),
            
            infoContainer = InfoContainerColors(
                containerColor = ceeBeeBlue60,
                titleTextColor = ceeBeeBlue60,
                texTextColor = ceeBeeBlack90,
                borderColor = ceeBeeWhite100,      // neutral border
                iconColor = ceeBeeWhite100,        // neutral icon
                rippleColor = ceeBeeWhite100,      // neutral ripple
                underlineColor = ceeBeeWhite100    // neutral underline
            ),
            
            dateLabelColors = DateLabelColors(
                containerColor = ceeBeeYellow30,
                contentColor = ceeBeeGrey100
            ),
            
            typingIndicatorColors = TypingIndicatorColors(
                containerColor = ceeBeeBlue90,
                contentColor = ceeBeeBlue2      // contrast for "AI is typing" text
            ),
            
            messageColors = ChatMessageColors(
                containerSentColor = ceeBeeGreen40,
                containerReceivedColor = ceeBeeGrey100,
                contentSentColor = ceeBeeBlue90,
                contentReceivedColor = ceeBeeGrey100,
                timestampSentColor = ceeBeeYellow
            ),

            messageColorsDisabledInput = ChatMessageColors(
                containerSentColor = ceeBeeCappuccino70,              // Disabled sent background
                containerReceivedColor = ceeBeeGrey100,              // Disabled received background
                contentSentColor = ceeBeeBlue90,                // Disabled sent text
                contentReceivedColor = ceeBeeBlack80,            // Disabled received text
                timestampSentColor = ceeBeeYellow, // Disabled timestamp for sent messages
                timestampReadColor = ceeBeeBlack80, // Disabled timestamp for received messages
            ),

            messageColorsAIChat = FeedbackMessageColors(
                containerColor = ceeBeeGreen40,
                textColor = ceeBeeGrey100,
                deleteRippleColor = ceeBeeBlack90,
                iconColor = ceeBeeGrey100
            ),

            inputColors = ChatMessageInputBoxColors(
                containerColor = ceeBeeGrey100,
                contentColor = ceeBeeBlack70,
                placeholderColor = ceeBeeWhite100,
                inputTextColor = ceeBeeWhite100,
                cursorColor = ceeBeeContentDark,
                disabledIndicatorColor = ceeBeeBackgroundRestDark,
                inputStateErrorColor = ceeBeeOrange30,
                selectionColors = ceeBeeGrey100,
                errorTextColor = ceeBeeInputStateError,
                errorIconColor = ceeBeeWhite100,
                correctedErrorTextColor = ceeBeeOrange50
            ),
            
            quickReplyColors = QuickReplyColors(
                normalBackground = ceeBeeContentDark,
                normalText = ceeBeeBackgroundRestDark,
                disabledBackground = ceeBeeGrey100,
                disabledText = ceeBeeContentDark,
                disabledIndicator = ceeBeeContentDark
            ),

            // Scroll down button colors
            scrollDownButtonColors = ScrollDownButtonColors(
                containerColor = ceeBeeYellow30,
                contentColor = ceeBeeBackgroundRestDark,
                selectedContainerColor = ceeBeeWhite100,
                selectedContentColor = ceeBeeBackgroundRestDark,
                focusedContainerColor = ceeBeeWhite100
            ),

            // Generic button colors
            genericColors = GenericColors(
                primaryButtonColors = BrandButtonColors(
                    ButtonColors(
                        containerColor = ceeBeeOrange30,
                        contentColor = ceeBeeBlack90,
                        disabledContainerColor = ceeBeeOrange30.copy(alpha = 0.25f),
                        disabledContentColor = ceeBeeBlack90
                    )
                ),
                secondaryButtonColors = BrandButtonColors(
                    ButtonColors(
                        containerColor = ceeBeeBackgroundRestDark,
                        contentColor = ceeBeeContentDark,
                        disabledContainerColor = ceeBeeBackgroundRestDark.copy(alpha = 0.25f),
                        disabledContentColor = ceeBeeContentDark
                    )
                ),
                chevronIconColor = ceeBeeBlack90,
                clockIconColor = ceeBeeBlack90,
                feedbackMessageRippleColor = ceeBeeGreen20,
                pullToRefreshColors = PullToRefreshColors(
                    indicatorColor = ceeBeeBlack90,
                    containerColor = ceeBeeWhite100
                ),
                errorScreenColors = ErrorScreenColors(
                    retryButtonColor = ceeBeeGreen20,
                    textColor = ceeBeeWhite100
                ),
                checkBoxColors = CheckBoxColors(
                    borderEnabled = ceeBeeLightGrey80,
                    backgroundEnabled = ceeBeePrimary100Dark,
                    iconEnabled = ceeBeeWhite100,
                    iconDisabled = ceeBeeWhite100,
                    backgroundDisabled = ceeBeePrimary100Dark
                ),
                useCustomStarIcons = false
            ),

            // Selected message box colors for multiselect
            selectedMessageBoxColors = ChatMessageSelectedBoxColors(
                backgroundColor = ceeBeeWhite100,
                highlightedBoxColor = ceeBeeWhite100,
                selectIndicatorColor = ceeBeeWhite100
            ),

            // Snackbar colors
            snackBarColors = SnackBarColors(
                containerColor = ceeBeeOrange10,
                actionColor = ceeBeeGrey100,
                deletionTextColor = ceeBeeGrey100,
                undoButtonColor = ceeBeeBlue60,
                undoContentColor = ceeBeeWhite100,             // white
                countdownColor = ceeBeeBlue10,
                copyNotificationContent = ceeBeeWhite100      // white
            )
        )
    
    /**
     * Built anew on every read, like colors. plusButtonShape is a Dp value rather than a Shape, so
     * consumers apply it as a size or radius themselves. copyNotificationSize is a fixed 44 by 44
     * dp box.
     */
    override val shapes: ShapeSystem
        get() = ShapeSystem(
            buttonBoxShape = RoundedCornerShape(DesignConstants.radiusXs),
            quickReplyShape = RoundedCornerShape(DesignConstants.radiusPill), // Pill shape for quick replies
            chatTextBoxShape = RoundedCornerShape(20.dp),
            chatNavigateButtonShape = CircleShape,
            inputBoxShape = RoundedCornerShape(6.dp),
            errorContainerShape = RoundedCornerShape(25.dp),
            copyNotificationSize = SizeDp(44.dp, 44.dp),
            plusButtonShape = 50.dp
        )
    
    /**
     * Center places quick replies in the middle of the row instead of packing them to the start.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            quickReplyArrangement = Arrangement.Center // Centered quick replies
        )
    
    override val typography: TypographySystem
        /**
         * Each read builds new TextStyle and FontFamily objects. Keep reads inside composition and
         * avoid calling it in tight loops. Each Font passes the same weight and style as its
         * TextStyle, so the family resolves to the loaded file rather than a synthesized weight.
         * dateLabel passes no weight or style to Font and relies on the defaults.
         */
        @Composable get() = TypographySystem(
        conversationWindowParagraph = TextStyle(
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 18.sp,
            lineHeight = 22.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.plastic_sans_bold, FontWeight.W700, FontStyle.Normal))
        ),
        quickReplyButton = TextStyle(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
        ),
        quickReplyButtonFeedback = TextStyle(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
        ),
        dateLabel = TextStyle(
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_bold))
        ),
        systemMessage = TextStyle(
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
        ),
        errorContainer = ErrorContainerTextStyles(
            title = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            description = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            )
        ),
        warningContainer = WarningContainerTextStyles(
            title = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            description = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            )
        ),
        infoContainer = InfoContainerTextStyles(
            title = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            description = TextStyle(
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            backendUrl = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            )
        ),
        messageStatus = TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(Res.font.plastic_sans_bold, FontWeight.Bold, FontStyle.Normal)),
            fontStyle = FontStyle.Normal,
            fontSize = 20.sp,
            lineHeight = 21.sp,
            letterSpacing = 0.sp
        ),
        messageStatusDisabledInput = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.Normal, FontStyle.Normal))
        ),
        messageStatusAIChat = TextStyle(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
        ),
        buttonText = TextStyle(
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
        ),
        rateUsText = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.Normal, FontStyle.Normal))
        ),
        star = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.Normal, FontStyle.Normal))
        ),
            scrollDownText = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 13.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
            ),
            chatWindowMessageTimestamp = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
            ),
            copyPopupText = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 26.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
            ),
            feedbackDialog = SnackBarStyle(
                title = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
                ),
                description = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
                )
            ),
            errorPage = ErrorScreenStyles(
                title = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 18.sp,
                    lineHeight = 22.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(Font(Res.font.plastic_sans_bold, FontWeight.W700, FontStyle.Normal))
                ),
                description = TextStyle(
                    fontWeight = FontWeight.W400,
                    fontStyle = FontStyle.Normal,
                    fontSize = 16.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
                ),
            ),
        )
    
    /**
     * Built anew on every read. Several entries are deliberately 0.dp or 1.dp
     * (chatWindowTextBoxHeight, selectedMessageBoxHeight, boxColumnChatBoxSpace,
     * lazyColumnQuickSpace), so raising them adds visible gaps to this brand only. With 44.dp
     * horizontal padding on each side, a quick reply button is at least 88 dp wider than its text.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            standardPadding = 16.dp,
            standardPaddingTiny = 4.dp,
            alternativePadding = 12.dp,
            errorContainerItemPadding = 16.dp,
            navigateButtonPadding = 44.dp,
            navigateButtonPlusSize = 56.dp,
            quickReplyButtonPaddingHorizontal = 44.dp,
            quickReplyButtonPaddingVertical = 2.dp,
            chatWindowButtonHeight = 4.dp,
            chatWindowTextBoxHeight = 0.dp,
            infoContainerIconSpacing = 5.dp,
            copyBoxSpacing = 15.dp,
            selectedMessageBoxHeight = 0.dp,
            memoIconTextSpacing = 15.dp,
            quickReplyButtonSpace = 4.dp,
            boxColumnChatBoxSpace = 1.dp,
            lazyColumnQuickSpace = 1.dp
        )
    
    /**
     * Brand toggles consumed by the shared UI. They change which elements appear, not their colors
     * or sizes.
     */
    override val layout: LayoutSystem
        get() = LayoutSystem(
            includeErrorContainerTimestamp = false,       // no timestamp in error container
            includeErrorContainerExitIcon = true,       // exit icon in error container
            includeInfoContainerExitIcon = true,        // exit icon in info container
            usePrimaryColorForTimestamp = true,
            retryTextAllCaps = true                     // RETRY text in all caps
        )
    
    /**
     * Drawable resources for this brand. errorExitIcon and infoExitIcon are explicitly null. The
     * feedback set holds one drawable per rating value from 1 to 5, and the order must match the
     * rating scale.
     */
    override val icons: IconSystem
        get() = IconSystem(
            navigateBackAndroid = Res.drawable.ic_back_android,
            navigateBackIOS = Res.drawable.ic_back_ios,
            exit = Res.drawable.ic_close,
            
            // Container sender icons
            errorAIAgentIcon = Res.drawable.ic_chat_bot_cb,
            
            // Container exit icons
            errorExitIcon = null,
            infoExitIcon = null,
            
            // Button icons
            sendMessageIcon = Res.drawable.ic_button_send_cb,
            copyIcon = Res.drawable.ic_button_copy_cb,
            deleteIcon = Res.drawable.ic_button_delete_cb,
            
            // Scroll down button icon
            scrollDownIcon = Res.drawable.ic_scroll_down_cb,
            
            errorExclamationIcon = Res.drawable.ic_error_cb,
            
            // Info container icon
            infoExclamationIcon = Res.drawable.ic_info_cb,
            
            // Message status icons
            checkSingle = Res.drawable.ic_check_single_cb,
            checkDouble = Res.drawable.ic_check_double_cb,
            clock = Res.drawable.ic_clock_cb,

            // Chevron icons
            chevronDown = Res.drawable.ic_chevron_down_cb,
            // Feedback rating icons (ratings 1-5)
            feedbackIconCES5 = FeedbackIconsCES5(
                feedbackRating1 = Res.drawable.ic_feedback_rating1,
                feedbackRating2 = Res.drawable.ic_feedback_rating2,
                feedbackRating3 = Res.drawable.ic_feedback_rating3,
                feedbackRating4 = Res.drawable.ic_feedback_rating4,
                feedbackRating5 = Res.drawable.ic_feedback_rating5
            )
        )
}
