/*
 * Supplies the dark variant of a brand theme by overriding seven token groups of
 * InternalBrandTheme: colors, shapes, arrangements, typography, spaces, layout flags and icons.
 * Each group is a custom getter, so every read builds a fresh system object and nothing is cached
 * or shared between reads. No call order is needed, with one limit: typography has a composable
 * getter and can only be read from composable code, while the other six can be read anywhere. The
 * values cover the top app bar, agent and user message bubbles, the input box, banners, quick
 * replies, the scroll-down button, snack bars and the error screen.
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
import nl.bratero.mobile.components.chat.theme.shared.*
import nl.bratero.mobile.components.chat.ui.*
import org.jetbrains.compose.resources.Font

/**
 * Dark brand theme implementation.
 */
internal object CentraalBeheerDarkTheme : InternalBrandTheme() {
    
    /**
     * Null marks a slot this theme leaves empty. Agent bubbles get no state icon colour while user
     * bubbles use CeeBeeBlack80, and neither bubble sets a border colour. Disabled buttons keep
     * their enabled content colour and only fade the container, so the primary container
     * CeeBeeOrange30 becomes CeeBeeOrange30 at alpha 0.25f when disabled. The input box's normal
     * borderStroke equals its container colour, so only borderStrokeLimitExceeded gives a border
     * that differs from the container. showDarkSystemBarIcons is false, so dark system bar icons
     * are not requested for this theme.
     */
    override val colors: ColorSystem
        get() = ColorSystem(
            topAppBarColors = TopAppBarColors(
                containerColor = CeeBeeGrey100,         
                scrolledContainerColor = CeeBeeGrey100, 
                navigationIconContentColor = CeeBeeBlue20,
                actionIconContentColor = CeeBeeBlue20,
                titleContentColor = CeeBeeGreen20
            ),
            divider = CeeBeeWhite100,
            errorMessageContainer = ErrorContainerColors(
                background = CeeBeeOrange10,
                errorText = CeeBeeBlack90,
                actionText = CeeBeeBlack90,
            ),
            warningMessageContainer = WarningContainerColors(
                background = CeeBeeYellow10,
                warningText = CeeBeeGrey100,
                actionText = CeeBeeGrey100,
            ),
            infoMessageContainer = InfoContainerColors(
                backgroundMessage = CeeBeeBlue60,
                backgroundBody = CeeBeeBlue60,
                button = CeeBeeBlack90,
                icon = CeeBeeWhite100,
                border = CeeBeeWhite100,
                textInfoMsg = CeeBeeWhite100,
                textBody = CeeBeeWhite100,
                textLink = CeeBeeWhite100,
            ),
            dateLabel = DateLabelColors(
                background = CeeBeeYellow30,
                text = CeeBeeGrey100,
            ),
            typingIndicator = TypingIndicatorColors(
                background = CeeBeeBlue90,
                dots = CeeBeeBlue2,
            ),
            agentMessage = ChatMessageColors(
                background = CeeBeeGreen40,
                text = CeeBeeGrey100,
                textLink = CeeBeeBlue90,
                timeIndicator = CeeBeeGrey100,
                highlight = CeeBeeYellow,
                stateIcon = null,
                borderColor = null,
            ),
            userMessage = ChatMessageColors(
                background = CeeBeeCappuccino70,
                text = CeeBeeGrey100,
                textLink = CeeBeeBlue90,
                timeIndicator = CeeBeeBlack80,
                highlight = CeeBeeYellow,
                stateIcon = CeeBeeBlack80,
                borderColor = null,
            ),
            feedbackMessage = FeedbackMessageColors(
                background = CeeBeeGreen40,
                text = CeeBeeGrey100,
                icons = CeeBeeBlack90,
                timeIndicator = CeeBeeGrey100,
            ),
            chatMessageInputBox = ChatMessageInputBoxColors(
                container = CeeBeeGrey100,
                inputFieldBackground = CeeBeeBlack70,
                text = CeeBeeWhite100,
                textHint = CeeBeeWhite100,
                button = CeeBeeContentDark,
                icon = CeeBeeBackgroundRestDark,
                cursor = CeeBeeOrange30,
                borderStroke = CeeBeeGrey100,
                borderStrokeLimitExceeded = CeeBeeInputStateError,
                characterAmount = CeeBeeWhite100,
                characterAmountExceeded = CeeBeeOrange50,
            ),
            chatHeading = CeeBeeGreen20,
            chatMessageSelectedBox = ChatMessageSelectedBoxColors(
                icons = CeeBeeWhite100,
                text = CeeBeeWhite100,
                cancelButton = CeeBeeWhite100,
            ),
            quickReply = QuickReplyColors(
                borderStroke = CeeBeeContentDark,
                backgroundRest = CeeBeeBackgroundRestDark,
                backgroundPressed = CeeBeeGrey100,
                textRest = CeeBeeContentDark,
                textPressed = CeeBeeContentDark,
            ),
            scrollDownButton = ScrollDownButtonColors(
                counterBackground = CeeBeeYellow30,
                counterContent = CeeBeeBackgroundRestDark,
                buttonBorder = CeeBeeWhite100,
                buttonBackground = CeeBeeBackgroundRestDark,
                buttonIcon = CeeBeeWhite100,
            ),
            snackBar = SnackBarColors(
                errorBackground = CeeBeeOrange10,
                errorContent = CeeBeeGrey100,
                errorBorderStroke = CeeBeeGrey100,
                errorIcon = CeeBeeBlue60,
                infoBackground = CeeBeeWhite100,
                infoContent = CeeBeeBlue10,
                infoBorderStroke = CeeBeeWhite100,
                infoIcon = CeeBeeOrange10,
            ),
            generic = GenericColors(
                buttonPrimary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = CeeBeeOrange30,
                        contentColor = CeeBeeBlack90,
                        disabledContainerColor = CeeBeeOrange30.copy(alpha = 0.25f),
                        disabledContentColor = CeeBeeBlack90
                    ),
                    borderStroke = null,
                ),
                buttonSecondary = BrandButtonColors(
                    buttonColors = ButtonColors(
                        containerColor = CeeBeeBackgroundRestDark,
                        contentColor = CeeBeeContentDark,
                        disabledContainerColor = CeeBeeBackgroundRestDark.copy(alpha = 0.25f),
                        disabledContentColor = CeeBeeContentDark
                    ),
                    borderStroke = null,
                ),
                background = CeeBeeBlack90,
                progressIndicatorBackground = CeeBeeBlack90,
                progressIndicator = CeeBeeGreen20,
                pullToRefresh = PullToRefreshColors(
                    container = CeeBeeBlack90,
                    indicator = CeeBeeWhite100,
                ),
                errorScreen = ErrorScreenColors(
                    title = CeeBeeGreen20,
                    description = CeeBeeWhite100,
                ),
                checkBox = CheckBoxColors(
                    uncheckedBorder = CeeBeeLightGrey80,
                    checkedCheckmark = CeeBeePrimary100Dark,
                    checkedBox = CeeBeeWhite100,
                    uncheckedBox = CeeBeeWhite100,
                    checkedBorder = CeeBeePrimary100Dark,
                ),
                showDarkSystemBarIcons = false,
            ),
        )
    
    /**
     * Input box and chat message button radii come from DesignConstants, and the other shapes use
     * fixed dp values. The button radius of 25 dp is exactly half of buttonHeight 50 dp, so those
     * buttons get fully rounded ends. Changing one value without the other gives a rounded
     * rectangle instead. The chat message button is a 44 by 44 dp square, the same 44 dp as
     * textInputFieldHeight in spaces. The scroll-down button uses CircleShape, which rounds to
     * half of whatever size it is given. Quick reply and snack bar corners are fixed at 20 dp and
     * 6 dp.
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
     * Only one arrangement is themed here. Arrangement.Center places the agent header's children
     * together in the middle of the available space and adds no gap between them. Any spacing
     * between those children has to come from the children themselves, for example their padding.
     */
    override val arrangements: ArrangementSystem
        get() = ArrangementSystem(
            agentHeaderArrangement = Arrangement.Center,
        )
    
    /**
     * Most body and label styles use 14 or 16 sp text on a 25 sp line, so a 14 sp body line
     * carries 11 sp of extra height. The date label and error screen title instead use
     * plastic_sans_bold at 18 sp on a 22 sp line. The exceeded counter switches from
     * open_sans_bold at 14 sp on 24 sp to plastic_sans_bold at 20 sp on 21 sp, so its line is 3 sp
     * shorter even though the text is 6 sp larger. Letter spacing is pinned to 0 sp in each style.
     */
    override val typography: TypographySystem
        @Composable get() = TypographySystem(
            chatDateLabel = TextStyle(
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 18.sp,
            lineHeight = 22.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.plastic_sans_bold, FontWeight.W700, FontStyle.Normal))
        ),
            chatHeading = TextStyle(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
        ),
            chatInputHint = TextStyle(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
        ),
            chatInputText = TextStyle(
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_bold))
        ),
            chatCounterText = TextStyle(
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
        ),
            chatCounterExceededText = TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(Res.font.plastic_sans_bold, FontWeight.Bold, FontStyle.Normal)),
            fontStyle = FontStyle.Normal,
            fontSize = 20.sp,
            lineHeight = 21.sp,
            letterSpacing = 0.sp
        ),
            chatMessageTimestamp = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.Normal, FontStyle.Normal))
        ),
            chatMessageBody = TextStyle(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal))
        ),
            chatQuickReplyLabel = TextStyle(
            fontWeight = FontWeight.W700,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
        ),
            chatSelectedText = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.Normal, FontStyle.Normal))
        ),
            chatSelectedCancelText = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 25.sp,
            letterSpacing = 0.sp,
            fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.Normal, FontStyle.Normal))
        ),
            button = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 13.sp,
                lineHeight = 25.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
            ),
            topBarTitle = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
            ),
            errorMessageContainer = ErrorContainerTextStyles(
                message = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
                actionButton = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            ),
            warningMessageContainer = WarningContainerTextStyles(
                message = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
                actionButton = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            ),
            infoMessageContainer = InfoContainerTextStyles(
                message = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
                body = TextStyle(
                fontWeight = FontWeight.W400,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_regular, FontWeight.W400, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
                link = TextStyle(
                fontWeight = FontWeight.W700,
                fontStyle = FontStyle.Normal,
                fontSize = 14.sp,
                lineHeight = 25.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
                letterSpacing = 0.sp
            ),
            ),
            scrollDownUnreadMessagesBadge = TextStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 26.sp,
                letterSpacing = 0.sp,
                fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
            ),
            snackBar = SnackBarStyle(
                info = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
                ),
                error = TextStyle(
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    fontSize = 14.sp,
                    lineHeight = 25.sp,
                    letterSpacing = 0.sp,
                    fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal))
                ),
            ),
            errorScreen = ErrorScreenStyles(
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
     * Plain dp tokens with platform splits: the top app bar is 56 dp tall with 4 dp elevation on
     * Android and 44 dp tall with no elevation on iOS. A separate 2 dp elevation is given to the
     * block below the bar. Elevation separates the two bubble kinds: user messages sit at 15 dp,
     * the same as the scroll-down button, while agent messages are flat at 0 dp. The send message
     * button sits at 4 dp and info messages at 1 dp. Both border stroke widths are 1 dp, and chat
     * feed content padding is 16 dp.
     */
    override val spaces: SpaceSystem
        get() = SpaceSystem(
            chatFeedContentPadding = 16.dp,
            messageInfoTextStartPadding = 4.dp,
            buttonContentPadding = 12.dp,
            errorScreenButtonBottomPadding = 16.dp,
            textInputFieldHeight = 44.dp,
            topAppBarHeightAndroid = 56.dp,
            topAppBarHeightIOS = 44.dp,
            blockBelowTopAppBarElevation = 2.dp,
            topAppBarElevationAndroid = 4.dp,
            topAppBarElevationiOS = 0.dp,
            snackBarElevation = 5.dp,
            scrollDownButtonElevation = 15.dp,
            agentMessageElevation = 0.dp,
            userMessageElevation = 15.dp,
            sendMessageButtonElevation = 4.dp,
            infoMessageElevation = 1.dp,
            borderStrokeQuickReply = 1.dp,
            borderStrokeChatInput = 1.dp,
        )
    
    /**
     * These are boolean switches rather than sizes. The top bar title is centred on iOS but not on
     * Android. Divider lines are switched on for all three headers: the chat header, the date
     * header and the chat-ended header. A fresh LayoutSystem is built from these constants on each
     * read, so the flags cannot be changed at runtime through this object.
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
     * Each entry is a resource reference rather than a loaded image, so unlike typography this
     * getter needs no composition. featureDisabledImage and primaryButton are null, so this theme
     * provides no image for those slots. secondaryButton reuses the ic_chevron_down_cb drawable
     * that chevronDown also uses, so editing that file changes both. The feedback set holds one
     * drawable per rating from 1 to 5. The back icon is split by platform into separate Android
     * and iOS drawables.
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
            secondaryButton = Res.drawable.ic_chevron_down_cb,
            send = Res.drawable.ic_button_send_cb,
        )
}
