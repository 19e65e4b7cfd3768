/*
 * Supplies the Interpolis brand's light chat look as a singleton that overrides
 * InternalBrandTheme's seven groups: colors, typography, spacing, shapes, arrangement, layout
 * flags and icons. Every group is a computed getter with no backing field, so each read builds a
 * new value object from the shared brand color constants, font resources and drawable references,
 * and nothing is cached or mutated. Only the typography getter is @Composable, because it loads
 * resource fonts, so it can be read only during composition. The other six groups can be read from
 * any code. Changing a value here affects only this brand's theme.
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
import nl.bratero.mobile.components.chat.theme.shared.InterpolisAqua
import nl.bratero.mobile.components.chat.theme.shared.InterpolisAquaOpacity
import nl.bratero.mobile.components.chat.theme.shared.InterpolisContainerWhite
import nl.bratero.mobile.components.chat.theme.shared.InterpolisCoralRed
import nl.bratero.mobile.components.chat.theme.shared.InterpolisDamageBlue
import nl.bratero.mobile.components.chat.theme.shared.InterpolisDivider
import nl.bratero.mobile.components.chat.theme.shared.InterpolisFadedRed
import nl.bratero.mobile.components.chat.theme.shared.InterpolisFlirt
import nl.bratero.mobile.components.chat.theme.shared.InterpolisGreen
import nl.bratero.mobile.components.chat.theme.shared.InterpolisGrey
import nl.bratero.mobile.components.chat.theme.shared.InterpolisGreyDark
import nl.bratero.mobile.components.chat.theme.shared.InterpolisLightBlue
import nl.bratero.mobile.components.chat.theme.shared.InterpolisLightGrey
import nl.bratero.mobile.components.chat.theme.shared.InterpolisLinkColor
import nl.bratero.mobile.components.chat.theme.shared.InterpolisNeutralDark
import nl.bratero.mobile.components.chat.theme.shared.InterpolisOracle
import nl.bratero.mobile.components.chat.theme.shared.InterpolisSteelBlue
import nl.bratero.mobile.components.chat.theme.shared.InterpolisWhite
import nl.bratero.mobile.components.chat.theme.shared.InterpolisYellow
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

    /**
     * The full color set is rebuilt on every read, so two reads give equal but separate
     * ColorSystem objects. containerColor and scrolledContainerColor are both aqua, so the
     * Material3 top bar keeps the same color when content scrolls under it. Quick replies invert
     * when pressed: a white background with steel-blue text becomes a steel-blue background with
     * white text. The input box pairs each normal value with an over-limit one: the divider border
     * becomes coral red, and so does the neutral character count. Disabled button containers are
     * their base color at alpha 0.25f, so a quarter of that color shows over whatever lies
     * beneath.
     */
    override val colors: ColorSystem
        get() =
            ColorSystem(
                topAppBarColors = TopAppBarColors(
                        containerColor = InterpolisAqua,
                        scrolledContainerColor = InterpolisAqua,
                        navigationIconContentColor = InterpolisSteelBlue,
                        titleContentColor = InterpolisSteelBlue,
                        actionIconContentColor = InterpolisSteelBlue,
                    ),
                divider = InterpolisDivider,
                errorMessageContainer = ErrorContainerColors(
                    background = InterpolisCoralRed,
                    errorText = InterpolisWhite,
                    actionText = InterpolisWhite,
                ),
                warningMessageContainer = WarningContainerColors(
                    background = InterpolisYellow,
                    warningText = InterpolisSteelBlue,
                    actionText = InterpolisSteelBlue,
                ),
                infoMessageContainer = InfoContainerColors(
                    backgroundMessage = InterpolisSteelBlue,
                    backgroundBody = InterpolisSteelBlue,
                    button = InterpolisWhite,
                    icon = null,
                    border = null,
                    textInfoMsg = InterpolisWhite,
                    textBody = InterpolisWhite,
                    textLink = InterpolisWhite,
                ),
                dateLabel = DateLabelColors(
                    background = InterpolisSteelBlue,
                    text = InterpolisWhite,
                ),
                typingIndicator = TypingIndicatorColors(
                    background = InterpolisOracle,
                    dots = InterpolisGreyDark,
                ),
                agentMessage = ChatMessageColors(
                    background = InterpolisWhite,
                    text = InterpolisSteelBlue,
                    textLink = InterpolisLinkColor,
                    timeIndicator = InterpolisGreyDark,
                    highlight = InterpolisOracle,
                    stateIcon = null,
                    borderColor = InterpolisDivider,
                ),
                userMessage = ChatMessageColors(
                    background = InterpolisAquaOpacity,
                    text = InterpolisSteelBlue,
                    textLink = InterpolisLinkColor,
                    timeIndicator = InterpolisSteelBlue,
                    highlight = InterpolisOracle,
                    stateIcon = InterpolisGrey,
                    borderColor = InterpolisAqua,
                ),
                feedbackMessage = FeedbackMessageColors(
                    background = InterpolisWhite,
                    text = InterpolisSteelBlue,
                    icons = InterpolisSteelBlue,
                    timeIndicator = InterpolisDivider,
                ),
                chatMessageInputBox = ChatMessageInputBoxColors(
                    container = InterpolisWhite,
                    inputFieldBackground = InterpolisWhite,
                    text = InterpolisSteelBlue,
                    textHint = InterpolisSteelBlue,
                    button = InterpolisFlirt,
                    icon = InterpolisWhite,
                    cursor = InterpolisFlirt,
                    borderStroke = InterpolisDivider,
                    borderStrokeLimitExceeded = InterpolisCoralRed,
                    characterAmount = InterpolisNeutralDark,
                    characterAmountExceeded = InterpolisCoralRed,
                ),
                chatHeading = InterpolisSteelBlue,
                chatMessageSelectedBox = ChatMessageSelectedBoxColors(
                    icons = InterpolisSteelBlue,
                    text = InterpolisSteelBlue,
                    cancelButton = InterpolisSteelBlue,
                ),
                quickReply = QuickReplyColors(
                    borderStroke = InterpolisSteelBlue,
                    backgroundRest = InterpolisWhite,
                    backgroundPressed = InterpolisSteelBlue,
                    textRest = InterpolisSteelBlue,
                    textPressed = InterpolisWhite,
                ),
                scrollDownButton = ScrollDownButtonColors(
                    counterBackground = InterpolisYellow,
                    counterContent = InterpolisSteelBlue,
                    buttonBorder = null,
                    buttonBackground = InterpolisFlirt,
                    buttonIcon = InterpolisWhite,
                ),
                snackBar = SnackBarColors(
                    errorBackground = InterpolisFadedRed,
                    errorContent = InterpolisSteelBlue,
                    errorBorderStroke = InterpolisCoralRed,
                    errorIcon = InterpolisCoralRed,
                    infoBackground = InterpolisLightBlue,
                    infoContent = InterpolisSteelBlue,
                    infoBorderStroke = InterpolisDamageBlue,
                    infoIcon = InterpolisDamageBlue,
                ),
                generic = GenericColors(
                    buttonPrimary = BrandButtonColors(
                        buttonColors = ButtonColors(
                                        containerColor = InterpolisFlirt,
                                        contentColor = InterpolisWhite,
                                        disabledContainerColor = InterpolisLightGrey.copy(alpha = 0.25f),
                                        disabledContentColor = InterpolisWhite,
                                    ),
                        borderStroke = null,
                    ),
                    buttonSecondary = BrandButtonColors(
                        buttonColors = ButtonColors(
                                        containerColor = InterpolisWhite,
                                        contentColor = InterpolisSteelBlue,
                                        disabledContainerColor = InterpolisSteelBlue.copy(alpha = 0.25f),
                                        disabledContentColor = InterpolisSteelBlue,
                                    ),
                        borderStroke = InterpolisSteelBlue,
                    ),
                    background = InterpolisContainerWhite,
                    progressIndicatorBackground = InterpolisOracle,
                    progressIndicator = InterpolisSteelBlue,
                    pullToRefresh = PullToRefreshColors(
                        container = InterpolisOracle,
                        indicator = InterpolisSteelBlue,
                    ),
                    errorScreen = ErrorScreenColors(
                        title = InterpolisSteelBlue,
                        description = InterpolisSteelBlue,
                    ),
                    checkBox = CheckBoxColors(
                        uncheckedBorder = InterpolisDivider,
                        checkedCheckmark = InterpolisWhite,
                        checkedBox = InterpolisGreen,
                        uncheckedBox = InterpolisWhite,
                        checkedBorder = InterpolisGreen,
                    ),
                    showDarkSystemBarIcons = true,
                ),
            )

    /**
     * Every style sets font family, weight, size, line height, zero letter spacing and normal
     * style explicitly. The one exception is the error screen title, which has no lineHeight and
     * so keeps TextUnit.Unspecified. Line height scales with size: 14.sp text gets 20.sp lines,
     * 16.sp gets 24.sp (1.5 times), 18.sp gets 24.sp and 20.sp gets 28.sp. chatCounterText and
     * chatCounterExceededText are identical here. The exceeded counter therefore differs only
     * through characterAmountExceeded and borderStrokeLimitExceeded in colors. To make it stand
     * out in type as well, change its style here.
     */
    override val typography: TypographySystem
        @Composable
        get() =
            TypographySystem(
                chatDateLabel = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatHeading = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.source_sans_pro_black)),
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatInputHint = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatInputText = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatCounterText = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatCounterExceededText = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatMessageTimestamp = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatMessageBody = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatQuickReplyLabel = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                chatSelectedText = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                        fontWeight = FontWeight.W700,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        fontStyle = FontStyle.Normal,
                    ),
                chatSelectedCancelText = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.source_sans_pro_black, weight = FontWeight.Bold)),
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                        lineHeight = 28.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                button = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                topBarTitle = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                errorMessageContainer = ErrorContainerTextStyles(
                    message = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    actionButton = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                ),
                warningMessageContainer = WarningContainerTextStyles(
                    message = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    actionButton = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                ),
                infoMessageContainer = InfoContainerTextStyles(
                    message = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    body = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                                fontWeight = FontWeight.W400,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    link = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                ),
                scrollDownUnreadMessagesBadge = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.open_sans_regular)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        letterSpacing = 0.sp,
                        fontStyle = FontStyle.Normal,
                    ),
                snackBar = SnackBarStyle(
                    info = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    error = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700)),
                                fontWeight = FontWeight.W700,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                ),
                errorScreen = ErrorScreenStyles(
                    title = TextStyle(
                                fontFamily = FontFamily(Font(Res.font.source_sans_pro_black, weight = FontWeight.W700)),
                                fontWeight = FontWeight.Bold,
                                fontSize = 20.sp,
                                letterSpacing = 0.sp,
                                fontStyle = FontStyle.Normal,
                            ),
                    description = TextStyle(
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
     * All spacing values are fixed Dp constants that don't depend on screen size or font scale,
     * and a new SpaceSystem is built on each read. Top bar height and elevation have separate
     * Android and iOS fields, so one platform's value can change without touching the other.
     * Several elevations are 0.dp, which gives no shadow when used as Compose elevation. The agent
     * message and the send button use 10.dp, and the user message uses 2.dp. The two border widths
     * differ: 2.dp for quick replies and 1.dp for the chat input.
     */
    override val spaces: SpaceSystem
        get() =
            SpaceSystem(
                chatFeedContentPadding = 2.dp,
                messageInfoTextStartPadding = 4.dp,
                buttonContentPadding = 12.dp,
                errorScreenButtonBottomPadding = 16.dp,
                textInputFieldHeight = 16.dp,
                topAppBarHeightAndroid = 18.dp,
                topAppBarHeightIOS = 52.dp,
                blockBelowTopAppBarElevation = 56.dp,
                topAppBarElevationAndroid = 44.dp,
                topAppBarElevationiOS = 2.dp,
                snackBarElevation = 0.dp,
                scrollDownButtonElevation = 0.dp,
                agentMessageElevation = 10.dp,
                userMessageElevation = 2.dp,
                sendMessageButtonElevation = 10.dp,
                infoMessageElevation = 0.dp,
                borderStrokeQuickReply = 2.dp,
                borderStrokeChatInput = 1.dp,
            )

    /**
     * RoundedCornerShape(10.dp) rounds all four corners by 10dp and is assigned to the input box,
     * the quick replies and general buttons. The snack bar uses a tighter 6.dp. CircleShape uses
     * 50 percent corners, so on an element sized by chatMessageButtonSizing (44.dp by 44.dp) it
     * draws a circle with a 22dp radius. A non-square size would give a pill shape instead. With
     * buttonHeight at 50.dp and 10.dp corners, the top and bottom corners take 10dp each, leaving
     * 30dp of straight side edge.
     */
    override val shapes: ShapeSystem
        get() =
            ShapeSystem(
                chatMessageInputBox = RoundedCornerShape(10.dp),
                chatMessageButton = CircleShape,
                quickReplyButton = RoundedCornerShape(10.dp),
                scrollDownButton = CircleShape,
                snackBar = RoundedCornerShape(6.dp),
                button = RoundedCornerShape(10.dp),
                chatMessageButtonSizing = SizeDp(
                    width = 44.dp,
                    height = 44.dp,
                ),
                buttonHeight = 50.dp,
            )

    /**
     * Arrangement.Start packs children against the leading edge with no spacing added between
     * them. In a right-to-left layout direction the leading edge is the right edge, so this
     * setting mirrors without any extra handling. Unlike the Center or End arrangements, it leaves
     * all free space after the last child. A new ArrangementSystem is built on each read, like
     * every other group in this object.
     */
    override val arrangements: ArrangementSystem
        get() =
            ArrangementSystem(
                agentHeaderArrangement = Arrangement.Start,
            )

    /**
     * These are fixed flags with no logic of their own. The top bar title is centered on iOS but
     * not on Android. No divider line is requested under the chat header, the date header or the
     * chat-ended header. Because each read builds a new LayoutSystem from constants, flipping a
     * flag here changes only this brand. The Android and iOS centering choices are separate
     * fields, so each can change independently.
     */
    override val layout: LayoutSystem
        get() =
            LayoutSystem(
                centerTopAppBarTitleAndroid = false,
                centerTopAppBarTitleIOS = true,
                showDividerLineOnChatHeader = false,
                showDividerLineOnDateHeader = false,
                showDividerLineOnChatEndedHeader = false,
            )

    /**
     * Each entry is a DrawableResource reference from the generated Res class, not a loaded image.
     * The image itself is resolved only when a composable such as painterResource uses the
     * reference, so building this object loads nothing. chatBot, featureDisabledImage and
     * primaryButton are set to null, so the theme supplies no image for those slots. Back icons
     * are given for both platforms. The five feedback drawables map in order to rating1 through
     * rating5, so reordering them changes which image each rating slot shows.
     */
    override val icons: IconSystem
        get() =
            IconSystem(
                backAndroid = Res.drawable.ic_back_android,
                backIOS = Res.drawable.ic_back_ios,
                chatBot = null,
                checkMarkDouble = Res.drawable.ic_check_double_cb,
                checkMarkSingle = Res.drawable.ic_check_single_ipo,
                chevronDown = Res.drawable.ic_chevron_down_ipo,
                clock = Res.drawable.ic_clock_cb,
                close = Res.drawable.ic_close,
                error = Res.drawable.ic_error_ipo,
                copy = Res.drawable.ic_button_copy_ipo,
                delete = Res.drawable.ic_button_delete_ipo,
                featureDisabledImage = null,
                feedbackIconsCES5 = FeedbackIconsCES5(
                    rating1 = Res.drawable.ic_feedback_rating1,
                    rating2 = Res.drawable.ic_feedback_rating2,
                    rating3 = Res.drawable.ic_feedback_rating3,
                    rating4 = Res.drawable.ic_feedback_rating4,
                    rating5 = Res.drawable.ic_feedback_rating5,
                ),
                info = Res.drawable.ic_info_ipo,
                primaryButton = null,
                scrollDown = Res.drawable.ic_scroll_down_ipo,
                secondaryButton = Res.drawable.ic_button_secondary_icon_ipo,
                send = Res.drawable.ic_button_send_ipo,
            )
}
