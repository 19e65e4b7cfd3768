/*
 * Supplies a complete theme by overriding each style group of InternalBrandTheme with fixed
 * values: text styles, colors, spacing, arrangement, shapes, layout switches and icon resources.
 * Each group is a getter with no backing field, so each read builds a fresh value object from the
 * shared palette constants, font resources and drawable resources. Nothing is cached and no state
 * is kept between reads. Only typography is composable, because it loads fonts through the Compose
 * resources Font call, so it can be read only inside a composition. The other groups can be read
 * anywhere, and since no group reads another, they can be read in any order.
 */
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
import nl.bratero.mobile.components.chat.ui.Res
import nl.bratero.mobile.components.chat.ui.ic_back_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_button_copy_dfr
import nl.bratero.mobile.components.chat.ui.ic_button_delete_dfr
import nl.bratero.mobile.components.chat.ui.ic_button_send_dfr
import nl.bratero.mobile.components.chat.ui.ic_check_double_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_check_single_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_chevron_down_dfr
import nl.bratero.mobile.components.chat.ui.ic_clock_zk_dfr_dc
import nl.bratero.mobile.components.chat.ui.ic_close_dfr
import nl.bratero.mobile.components.chat.ui.ic_error_dfr
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating1
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating2
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating3
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating4
import nl.bratero.mobile.components.chat.ui.ic_feedback_rating5
import nl.bratero.mobile.components.chat.ui.ic_info_dfr
import nl.bratero.mobile.components.chat.ui.ic_scroll_down_dfr
import nl.bratero.mobile.components.chat.ui.montserrat_bold
import nl.bratero.mobile.components.chat.ui.montserrat_regular
import nl.bratero.mobile.components.chat.ui.open_sans_bold
import nl.bratero.mobile.components.chat.ui.pt_sans_regular

import org.jetbrains.compose.resources.Font

/**
 * As a Kotlin object it has exactly one instance, created on first access, and it declares no
 * fields of its own. All of its values come from imported constants and generated resource
 * accessors, so changing a palette constant in the shared package changes every slot here that
 * uses it. Most colors come from the dark-mode palette constants. The one exception is divider,
 * which uses DeFrieslandDivider, a constant without the dark-mode prefix.
 */
object DeFrieslandDarkTheme : InternalBrandTheme() {
	override val typography: TypographySystem @Composable get() = TypographySystem(
	    chatDateLabel = TextStyle(
			fontSize = 16.sp,
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp,
		),
	    chatHeading = TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
	    chatInputHint = TextStyle(
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
	    chatInputText = TextStyle(
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
	    chatCounterText = TextStyle(
			fontSize = 14.sp,
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontFamily = FontFamily(Font(Res.font.pt_sans_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
	    chatCounterExceededText = TextStyle(
			fontSize = 14.sp,
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontFamily = FontFamily(Font(Res.font.pt_sans_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
	    chatMessageTimestamp = TextStyle(
			fontWeight = FontWeight.Normal,
			fontStyle = FontStyle.Normal,
			fontSize = 14.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp,
		),
	    chatMessageBody = TextStyle(
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
	    chatQuickReplyLabel = TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
	    chatSelectedText = TextStyle(
			fontWeight = FontWeight.Normal,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.Normal, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
	    chatSelectedCancelText = TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
	    button = TextStyle(
			fontWeight = FontWeight.Bold,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
	    topBarTitle = TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 20.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 30.sp
		),
	    errorMessageContainer = ErrorContainerTextStyles(
	        message = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	        actionButton = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	    ),
	    warningMessageContainer = WarningContainerTextStyles(
	        message = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	        actionButton = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	    ),
	    infoMessageContainer = InfoContainerTextStyles(
	        message = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	        body = TextStyle(
				fontWeight = FontWeight.W400,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	        link = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	    ),
	    scrollDownUnreadMessagesBadge = TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 14.sp,
			fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 20.sp
		),
	    snackBar = SnackBarStyle(
	        info = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	        error = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	    ),
	    errorScreen = ErrorScreenStyles(
	        title = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 20.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 30.sp
			),
	        description = TextStyle(
				fontWeight = FontWeight.W400,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
	    ),
	)

	/**
	 * A plain getter, so it can be read outside composition; each read builds a fresh ColorSystem.
	 * Slots set to null pass no color: the agent stateIcon, both message borderColor values, the
	 * scroll-down buttonBorder and both button borderStroke values. The top bar gives
	 * containerColor and scrolledContainerColor the same value, so its background does not change
	 * when a scroll behavior reports scrolled content. Disabled button colors are the enabled
	 * colors passed through copy(alpha = 0.75f), which replaces the alpha. An opaque container
	 * therefore becomes 75 percent opaque with the same RGB. AlertError130 is shared by the
	 * exceeded input border, the exceeded counter, and the error snackbar border and icon.
	 */
	override val colors: ColorSystem get() = ColorSystem(
	    topAppBarColors = TopAppBarColors(
			containerColor = DeFrieslandDarkModePrimary10,
			actionIconContentColor = DeFrieslandDarkModeTextLinkInteraction,
			navigationIconContentColor = DeFrieslandDarkModeTextLinkInteraction,
			titleContentColor = DeFrieslandDarkModeTextDefault,
			scrolledContainerColor = DeFrieslandDarkModePrimary10
		),
	    divider = DeFrieslandDivider,
	    errorMessageContainer = ErrorContainerColors(
	        background = DeFrieslandDarkModeAlertError20,
	        errorText = DeFrieslandDarkModeButtonsPrimaryGhostText,
	        actionText = DeFrieslandDarkModeTextDefault,
	    ),
	    warningMessageContainer = WarningContainerColors(
	        background = DeFrieslandDarkModeAlertWarning20,
	        warningText = DeFrieslandDarkModeTextDefault,
	        actionText = DeFrieslandDarkModeTextDefault,
	    ),
	    infoMessageContainer = InfoContainerColors(
	        backgroundMessage = DeFrieslandDarkModeAlertInfo20,
	        backgroundBody = DeFrieslandDarkModeAlertInfo20,
	        button = DeFrieslandDarkModeTextDefault,
	        icon = DeFrieslandDarkModeButtonsPrimaryGhostText,
	        border = DeFrieslandDarkModeTextDefault,
	        textInfoMsg = DeFrieslandDarkModeTextDefault,
	        textBody = DeFrieslandDarkModeTextDefault,
	        textLink = DeFrieslandDarkModeTextLinkInteraction,
	    ),
	    dateLabel = DateLabelColors(
	        background = DeFrieslandDarkModeNeutralDark,
	        text = DeFrieslandDarkModeTextDefault,
	    ),
	    typingIndicator = TypingIndicatorColors(
	        background = DeFrieslandDarkModeSecondary1_20,
	        dots = DeFrieslandDarkModeButtonsSecondary130,
	    ),
	    agentMessage = ChatMessageColors(
	        background = DeFrieslandDarkModePrimary10,
	        text = DeFrieslandDarkModeTextDefault,
	        textLink = DeFrieslandDarkModeTextLinkInteraction,
	        timeIndicator = DeFrieslandDarkModeTextDefault,
	        highlight = DeFrieslandDarkModeAlertInfo20,
	        stateIcon = null,
	        borderColor = null,
	    ),
	    userMessage = ChatMessageColors(
	        background = DeFrieslandDarkModeSecondary1_20,
	        text = DeFrieslandDarkModeTextDefault,
	        textLink = DeFrieslandDarkModeTextLinkInteraction,
	        timeIndicator = DeFrieslandDarkModeTextDefault,
	        highlight = DeFrieslandDarkModeAlertInfo20,
	        stateIcon = DeFrieslandDarkModeTextDefault,
	        borderColor = null,
	    ),
	    feedbackMessage = FeedbackMessageColors(
	        background = DeFrieslandDarkModePrimary10,
	        text = DeFrieslandDarkModeTextDefault,
	        icons = DeFrieslandDarkModeTextDefault,
	        timeIndicator = DeFrieslandDarkModeTextDefault,
	    ),
	    chatMessageInputBox = ChatMessageInputBoxColors(
	        container = DeFrieslandDarkModeSecondary1_10,
	        inputFieldBackground = DeFrieslandDarkModeNeutralLight,
	        text = DeFrieslandDarkModeTextDefault,
	        textHint = DeFrieslandDarkModeTextDefault,
	        button = DeFrieslandDarkModeButtonsPrimary100,
	        icon = DeFrieslandDarkModeButtonsPrimaryDefaultText,
	        cursor = DeFrieslandDarkModeTextDefault,
	        borderStroke = DeFrieslandDarkModeButtonsPrimaryGhostText,
	        borderStrokeLimitExceeded = DeFrieslandDarkModeAlertError130,
	        characterAmount = DeFrieslandDarkModeButtonsPrimaryGhostText,
	        characterAmountExceeded = DeFrieslandDarkModeAlertError130,
	    ),
	    chatHeading = DeFrieslandDarkModeTextDefault,
	    chatMessageSelectedBox = ChatMessageSelectedBoxColors(
	        icons = DeFrieslandDarkModeTextLinkInteraction,
	        text = DeFrieslandDarkModeTextDefault,
	        cancelButton = DeFrieslandDarkModeButtonsSecondary130,
	    ),
	    quickReply = QuickReplyColors(
	        borderStroke = DeFrieslandDarkModePrimary100,
	        backgroundRest = DeFrieslandDarkModeNeutralLight,
	        backgroundPressed = DeFrieslandDarkModeNeutralDark,
	        textRest = DeFrieslandDarkModeTextDefault,
	        textPressed = DeFrieslandDarkModeTextDefault,
	    ),
	    scrollDownButton = ScrollDownButtonColors(
	        counterBackground = DeFrieslandDarkModeButtonsSecondary130,
	        counterContent = DeFrieslandDarkModeNeutralLight,
	        buttonBorder = null,
	        buttonBackground = DeFrieslandDarkModeButtonsPrimary100,
	        buttonIcon = DeFrieslandDarkModeNeutralDark,
	    ),
	    snackBar = SnackBarColors(
	        errorBackground = DeFrieslandDarkModeAlertError20,
	        errorContent = DeFrieslandDarkModeTextDefault,
	        errorBorderStroke = DeFrieslandDarkModeAlertError130,
	        errorIcon = DeFrieslandDarkModeAlertError130,
	        infoBackground = DeFrieslandDarkModeAlertInfo20,
	        infoContent = DeFrieslandDarkModeTextDefault,
	        infoBorderStroke = DeFrieslandDarkModeAlertInfo130,
	        infoIcon = DeFrieslandDarkModeAlertInfo130,
	    ),
	    generic = GenericColors(
	        buttonPrimary = BrandButtonColors(
	            buttonColors = ButtonColors(
					containerColor = DeFrieslandDarkModeButtonsPrimary100,
					contentColor = DeFrieslandDarkModeButtonsPrimaryDefaultText,
					disabledContainerColor = DeFrieslandDarkModeButtonsPrimary100.copy(
						alpha = 0.75f
					),
					disabledContentColor = DeFrieslandDarkModeButtonsPrimaryDefaultText.copy(
						alpha = 0.75f
					)
				),
	            borderStroke = null,
	        ),
	        buttonSecondary = BrandButtonColors(
	            buttonColors = ButtonColors(
					containerColor = DeFrieslandDarkModeButtonsSecondary130,
					contentColor = DeFrieslandDarkModeButtonsSecondaryDefaultText,
					disabledContainerColor = DeFrieslandDarkModeButtonsSecondary130.copy(
						alpha = 0.75f
					),
					disabledContentColor = DeFrieslandDarkModeButtonsSecondaryDefaultText.copy(
						alpha = 0.75f
					)
				),
	            borderStroke = null,
	        ),
	        background = DeFrieslandDarkModeNeutralLight,
	        progressIndicatorBackground = Color.Transparent,
	        progressIndicator = DeFrieslandDarkModeButtonsSecondary130,
	        pullToRefresh = PullToRefreshColors(
	            container = DeFrieslandDarkModeTextLinkInteraction,
	            indicator = DeFrieslandDarkModeButtonsSecondaryDefaultText,
	        ),
	        errorScreen = ErrorScreenColors(
	            title = DeFrieslandDarkModeTextDefault,
	            description = DeFrieslandDarkModeTextDefault,
	        ),
	        checkBox = CheckBoxColors(
	            uncheckedBorder = DeFrieslandDarkModeTextLinkInteraction,
	            checkedCheckmark = DeFrieslandDarkModeNeutralLight,
	            checkedBox = DeFrieslandDarkModeTextLinkInteraction,
	            uncheckedBox = DeFrieslandDarkModeNeutralLight,
	            checkedBorder = DeFrieslandDarkModeTextLinkInteraction,
	        ),
	        showDarkSystemBarIcons = false,
	    ),
	)

	/**
	 * Every value is a fixed dp amount, with nothing scaled by screen size or derived from another
	 * field. The top app bar is 48 dp tall on Android and 44 dp on iOS, with 0 dp elevation on
	 * both, while the block below it gets 2 dp. Agent messages have 2 dp elevation and user
	 * messages 0 dp. The scroll-down and send buttons both use 4 dp. The 44 dp text input height
	 * equals the 44 by 44 dp chatMessageButtonSizing in shapes. If one of these two values
	 * changes, the other may need to change with it.
	 */
	override val spaces: SpaceSystem get() = SpaceSystem(
	    chatFeedContentPadding = 16.dp,
	    messageInfoTextStartPadding = 16.dp,
	    buttonContentPadding = 8.dp,
	    errorScreenButtonBottomPadding = 28.dp,
	    textInputFieldHeight = 44.dp,
	    topAppBarHeightAndroid = 48.dp,
	    topAppBarHeightIOS = 44.dp,
	    blockBelowTopAppBarElevation = 2.dp,
	    topAppBarElevationAndroid = 0.dp,
	    topAppBarElevationiOS = 0.dp,
	    snackBarElevation = 0.dp,
	    scrollDownButtonElevation = 4.dp,
	    agentMessageElevation = 2.dp,
	    userMessageElevation = 0.dp,
	    sendMessageButtonElevation = 4.dp,
	    infoMessageElevation = 0.dp,
	    borderStrokeQuickReply = 2.dp,
	    borderStrokeChatInput = 1.dp,
	)

	/**
	 * Only one arrangement is themed here. Arrangement.Center places the agent header's children
	 * together in the middle of the main axis, with no extra space between them, so any spare room
	 * is split evenly before the first child and after the last.
	 */
	override val arrangements: ArrangementSystem get() = ArrangementSystem(
	    agentHeaderArrangement = Arrangement.Center,
	)

	/**
	 * Corner radii mix a literal 4 dp with DesignConstants.radiusXs. The chat message button and
	 * the scroll-down button take the shared constant, while the input box, quick replies and
	 * generic buttons use 4 dp directly. Changing radiusXs therefore moves only those two shapes.
	 * A RoundedCornerShape of 0 dp gives the snackbar square corners. Generic buttons are 40 dp
	 * tall, 4 dp shorter than the 44 by 44 dp chat message button size.
	 */
	override val shapes: ShapeSystem get() = ShapeSystem(
	    chatMessageInputBox = RoundedCornerShape(4.dp),
	    chatMessageButton = RoundedCornerShape(DesignConstants.radiusXs),
	    quickReplyButton = RoundedCornerShape(4.dp),
	    scrollDownButton = RoundedCornerShape(DesignConstants.radiusXs),
	    snackBar = RoundedCornerShape(0.dp),
	    button = RoundedCornerShape(4.dp),
	    chatMessageButtonSizing = SizeDp(
	        width = 44.dp,
	        height = 44.dp,
	    ),
	    buttonHeight = 40.dp,
	)

	/**
	 * Every field is a plain boolean flag. The top app bar title is centered on iOS but not on
	 * Android, which pairs with the different bar heights set in spaces. All three divider lines
	 * are switched off: under the chat header, the date header and the chat-ended header.
	 */
	override val layout: LayoutSystem get() = LayoutSystem(
	    centerTopAppBarTitleAndroid = false,
	    centerTopAppBarTitleIOS = true,
	    showDividerLineOnChatHeader = false,
	    showDividerLineOnDateHeader = false,
	    showDividerLineOnChatEndedHeader = false,
	)

	/**
	 * Maps each icon slot to a drawable from the generated Res.drawable accessors. Android and iOS
	 * use the same back-arrow drawable. The four slots chatBot, featureDisabledImage,
	 * primaryButton and secondaryButton are null, so this theme supplies no image for them.
	 * FeedbackIconsCES5 receives its five rating drawables in order, from rating1 to rating5, so
	 * each image must stay with its matching rating when the list is edited.
	 */
	override val icons: IconSystem get() = IconSystem(
	    backAndroid = Res.drawable.ic_back_zk_dfr_dc,
	    backIOS = Res.drawable.ic_back_zk_dfr_dc,
	    chatBot = null,
	    checkMarkDouble = Res.drawable.ic_check_double_zk_dfr_dc,
	    checkMarkSingle = Res.drawable.ic_check_single_zk_dfr_dc,
	    chevronDown = Res.drawable.ic_chevron_down_dfr,
	    clock = Res.drawable.ic_clock_zk_dfr_dc,
	    close = Res.drawable.ic_close_dfr,
	    error = Res.drawable.ic_error_dfr,
	    copy = Res.drawable.ic_button_copy_dfr,
	    delete = Res.drawable.ic_button_delete_dfr,
	    featureDisabledImage = null,
	    feedbackIconsCES5 = FeedbackIconsCES5(
	        rating1 = Res.drawable.ic_feedback_rating1,
	        rating2 = Res.drawable.ic_feedback_rating2,
	        rating3 = Res.drawable.ic_feedback_rating3,
	        rating4 = Res.drawable.ic_feedback_rating4,
	        rating5 = Res.drawable.ic_feedback_rating5,
	    ),
	    info = Res.drawable.ic_info_dfr,
	    primaryButton = null,
	    scrollDown = Res.drawable.ic_scroll_down_dfr,
	    secondaryButton = null,
	    send = Res.drawable.ic_button_send_dfr,
	)
}
