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
 * Dark-mode theme for this brand; every group is an overridden getter, so each read builds a fresh
 * value rather than sharing one instance. Values here only choose appearance, while the order and
 * meaning of positional arguments are fixed by the shared system classes.
 */
object DeFrieslandDarkTheme : InternalBrandTheme() {
	override val typography: TypographySystem @Composable get() = TypographySystem(
		TextStyle(
			fontSize = 16.sp,
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp,
		),
		TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
		TextStyle(
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
		TextStyle(
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
		TextStyle(
			fontSize = 14.sp,
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontFamily = FontFamily(Font(Res.font.pt_sans_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
		TextStyle(
			fontSize = 14.sp,
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontFamily = FontFamily(Font(Res.font.pt_sans_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
		TextStyle(
			fontWeight = FontWeight.Normal,
			fontStyle = FontStyle.Normal,
			fontSize = 14.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp,
		),
		TextStyle(
			fontWeight = FontWeight.W400,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
		TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
		TextStyle(
			fontWeight = FontWeight.Normal,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.Normal, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
		TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 26.sp
		),
		TextStyle(
			fontWeight = FontWeight.Bold,
			fontStyle = FontStyle.Normal,
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 24.sp
		),
		TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 20.sp,
			fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 30.sp
		),
		ErrorContainerTextStyles(
			title = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
			text = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
		),
		WarningContainerTextStyles(
			title = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
			text = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
		),
		InfoContainerTextStyles(
			title = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
			text = TextStyle(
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
		TextStyle(
			fontWeight = FontWeight.W700,
			fontStyle = FontStyle.Normal,
			fontSize = 14.sp,
			fontFamily = FontFamily(Font(Res.font.open_sans_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
			letterSpacing = 0.sp,
			lineHeight = 20.sp
		),
		SnackBarStyle(
			actionError = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
			actionInfo = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
		),
		ErrorScreenStyles(
			title = TextStyle(
				fontWeight = FontWeight.W700,
				fontStyle = FontStyle.Normal,
				fontSize = 20.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_bold, weight = FontWeight.W700, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 30.sp
			),
			text = TextStyle(
				fontWeight = FontWeight.W400,
				fontStyle = FontStyle.Normal,
				fontSize = 16.sp,
				fontFamily = FontFamily(Font(Res.font.montserrat_regular, weight = FontWeight.W400, style = FontStyle.Normal)),
				letterSpacing = 0.sp,
				lineHeight = 26.sp
			),
		),
	)

	override val colors: ColorSystem get() = ColorSystem(
		topBarChatColors = TopAppBarColors(
			containerColor = deFrieslandDarkModePrimary10,
			actionIconContentColor = deFrieslandDarkModeTextLinkInteraction,
			navigationIconContentColor = deFrieslandDarkModeTextLinkInteraction,
			titleContentColor = deFrieslandDarkModeTextDefault,
			scrolledContainerColor = deFrieslandDarkModePrimary10
		),
		divider = deFrieslandDivider,
		errorContainerColors = ErrorContainerColors(
			background = deFrieslandDarkModeAlertError20,
			iconTint = deFrieslandDarkModeButtonsPrimaryGhostText,
			secondary = deFrieslandDarkModeTextDefault
		),
		warningContainerColors = WarningContainerColors(
			background = deFrieslandDarkModeAlertWarning20,
			iconTint = deFrieslandDarkModeTextDefault,
			onBackground = deFrieslandDarkModeTextDefault
		),
		infoContainerColors = InfoContainerColors(
			background = deFrieslandDarkModeAlertInfo20,
			onBackground = deFrieslandDarkModeAlertInfo20,
			link = deFrieslandDarkModeTextDefault,
			iconTint = deFrieslandDarkModeButtonsPrimaryGhostText,
			iconTintAlternative = deFrieslandDarkModeTextDefault,
			title = deFrieslandDarkModeTextDefault
		),
		dateLabelColors = DateLabelColors(
			container = deFrieslandDarkModeNeutralDark,
			onContainer = deFrieslandDarkModeTextDefault
		),
		typingIndicatorColors = TypingIndicatorColors(
			indicatorColor = deFrieslandDarkModeSecondary1_20,
			secondaryIndicatorColor = deFrieslandDarkModeButtonsSecondary130
		),
		systemChatMessageColors = ChatMessageColors(
			container = deFrieslandDarkModePrimary10,
			onContainer = deFrieslandDarkModeTextDefault,
			link = deFrieslandDarkModeTextLinkInteraction,
			boxCaptionContainer = deFrieslandDarkModeTextDefault,
			boxCaption = deFrieslandDarkModeAlertInfo20
		),
		customerChatMessageColors = ChatMessageColors(
			container = deFrieslandDarkModeSecondary1_20,
			onContainer = deFrieslandDarkModeTextDefault,
			link = deFrieslandDarkModeTextLinkInteraction,
			boxCaptionContainer = deFrieslandDarkModeTextDefault,
			boxCaption = deFrieslandDarkModeAlertInfo20,
			boxIcon = deFrieslandDarkModeTextDefault
		),
		customerInfoMessageColors = FeedbackMessageColors(
			container = deFrieslandDarkModePrimary10,
			onContainer = deFrieslandDarkModeTextDefault,
			link = deFrieslandDarkModeTextDefault,
			title = deFrieslandDarkModeTextDefault
		),
		chatMessageInputBoxColors = ChatMessageInputBoxColors(
			container = deFrieslandDarkModeSecondary1_10,
			subContainer = deFrieslandDarkModeNeutralLight,
			onContainer = deFrieslandDarkModeTextDefault,
			onAlternativeContainer = deFrieslandDarkModeTextDefault,
			onSubContainer = deFrieslandDarkModeButtonsPrimary100,
			hint = deFrieslandDarkModeButtonsPrimaryDefaultText,
			subText = deFrieslandDarkModeTextDefault,
			quickReplyBorder = deFrieslandDarkModeButtonsPrimaryGhostText,
			quickReplyBackground = deFrieslandDarkModeAlertError130,
			quickReplySelectedText = deFrieslandDarkModeButtonsPrimaryGhostText,
			quickReplySelectedBackground = deFrieslandDarkModeAlertError130
		),
		sendIconTint = deFrieslandDarkModeTextDefault,
		chatMessageSelectedBoxColors = ChatMessageSelectedBoxColors(
			container = deFrieslandDarkModeTextLinkInteraction,
			checkMark = deFrieslandDarkModeTextDefault,
			stroke = deFrieslandDarkModeButtonsSecondary130
		),
		quickReplyChatColors = QuickReplyColors(
			selected = deFrieslandDarkModePrimary100,
			unselected = deFrieslandDarkModeNeutralLight,
			border = deFrieslandDarkModeNeutralDark,
			text = deFrieslandDarkModeTextDefault,
			onText = deFrieslandDarkModeTextDefault
		),
		scrollDownButtonColors = ScrollDownButtonColors(
			deFrieslandDarkModeButtonsSecondary130,
			deFrieslandDarkModeNeutralLight,
			null,
			deFrieslandDarkModeButtonsPrimary100,
			deFrieslandDarkModeNeutralDark
		),
		snackBarColors = SnackBarColors(
			errorContainer = deFrieslandDarkModeAlertError20,
			errorContent = deFrieslandDarkModeTextDefault,
			errorActionContainer = deFrieslandDarkModeAlertError130,
			errorActionContent = deFrieslandDarkModeAlertError130,
			infoContainer = deFrieslandDarkModeAlertInfo20,
			infoContent = deFrieslandDarkModeTextDefault,
			infoActionContainer = deFrieslandDarkModeAlertInfo130,
			infoActionContent = deFrieslandDarkModeAlertInfo130
		),
		genericColors = GenericColors(
			primaryButtonColors = BrandButtonColors(
				default = ButtonColors(
					containerColor = deFrieslandDarkModeButtonsPrimary100,
					contentColor = deFrieslandDarkModeButtonsPrimaryDefaultText,
					disabledContainerColor = deFrieslandDarkModeButtonsPrimary100.copy(
						alpha = 0.75f
					),
					disabledContentColor = deFrieslandDarkModeButtonsPrimaryDefaultText.copy(
						alpha = 0.75f
					)
				)
			),
			secondaryButtonColors = BrandButtonColors(
				default = ButtonColors(
					containerColor = deFrieslandDarkModeButtonsSecondary130,
					contentColor = deFrieslandDarkModeButtonsSecondaryDefaultText,
					disabledContainerColor = deFrieslandDarkModeButtonsSecondary130.copy(
						alpha = 0.75f
					),
					disabledContentColor = deFrieslandDarkModeButtonsSecondaryDefaultText.copy(
						alpha = 0.75f
					)
				)
			),
			progressIndicator = deFrieslandDarkModeNeutralLight,
			errorIcon = Color.Transparent,
			checkmarkIndicator = deFrieslandDarkModeButtonsSecondary130,
			pullRefreshIndicator = PullToRefreshColors(
				containerColor = deFrieslandDarkModeTextLinkInteraction,
				contentColor = deFrieslandDarkModeButtonsSecondaryDefaultText
			),
			errorScreenColors = ErrorScreenColors(
				iconTint = deFrieslandDarkModeTextDefault,
				image = deFrieslandDarkModeTextDefault
			),
			checkBoxColors = CheckBoxColors(
				uncheckedBorder = deFrieslandDarkModeTextLinkInteraction,
				uncheckedBackground = deFrieslandDarkModeNeutralLight,
				uncheckedTick = deFrieslandDarkModeTextLinkInteraction,
				checkedBorder = deFrieslandDarkModeNeutralLight,
				checkedBackground = deFrieslandDarkModeTextLinkInteraction
			),
			disableAPIColor = false
		)
	)

	/**
	 * Eighteen positional Dp values mapped by order onto SpaceSystem. Zeros switch off a gap
	 * without removing the slot; dropping or reordering an entry moves every later value into the
	 * wrong field and still compiles.
	 */
	override val spaces: SpaceSystem get() = SpaceSystem(
		16.dp,
		16.dp,
		8.dp,
		28.dp,
		44.dp,
		48.dp,
		44.dp,
		2.dp,
		0.dp,
		0.dp,
		0.dp,
		4.dp,
		2.dp,
		0.dp,
		4.dp,
		0.dp,
		2.dp,
		1.dp,
	)

	/**
	 * Centres horizontally arranged content wherever the shared layout reads this value.
	 */
	override val arrangements: ArrangementSystem get() = ArrangementSystem(
		arrangementHorizontal = Arrangement.Center
	)

	/**
	 * Corners mix literal 4.dp with DesignConstants.radiusXs, so changing that constant moves only
	 * small and large. extraLarge at 0.dp gives square corners. The 44 by 44 button size matches
	 * the 44.dp entries in spaces.
	 */
	override val shapes: ShapeSystem get() = ShapeSystem(
		extraSmall = RoundedCornerShape(4.dp),
		small = RoundedCornerShape(DesignConstants.radiusXs),
		medium = RoundedCornerShape(4.dp),
		large = RoundedCornerShape(DesignConstants.radiusXs),
		extraLarge = RoundedCornerShape(0.dp),
		card = RoundedCornerShape(4.dp),
		buttonSize = SizeDp(
			width = 44.dp,
			height = 44.dp,
		),
		checkboxSize = 40.dp,
	)

	/**
	 * Feature flags read by shared UI: for this theme only the sender context line is shown, and
	 * name, timestamp, privacy policy and brand name stay hidden.
	 */
	override val layout: LayoutSystem get() = LayoutSystem(
		showSenderName = false,
		showSenderContext = true,
		showTimestamp = false,
		showPrivacyPolicy = false,
		showBrandName = false
	)

	/**
	 * A null drawable means the shared UI has no icon for that action in this theme; call,
	 * group-delivered, attachment and expand arrow are null here. The back button with counter
	 * reuses the plain back icon, so no count badge artwork is specific to this theme. Failed
	 * messages reuse a clock icon.
	 */
	override val icons: IconSystem get() = IconSystem(
		backButton = Res.drawable.ic_back_zk_dfr_dc,
		backButtonWithCounter = Res.drawable.ic_back_zk_dfr_dc,
		callButton = null,
		deliveredChatMessage = Res.drawable.ic_check_double_zk_dfr_dc,
		sentChatMessage = Res.drawable.ic_check_single_zk_dfr_dc,
		collapseArrow = Res.drawable.ic_chevron_down_dfr,
		failedChatMessage = Res.drawable.ic_clock_zk_dfr_dc,
		close = Res.drawable.ic_close_dfr,
		error = Res.drawable.ic_error_dfr,
		copyText = Res.drawable.ic_button_copy_dfr,
		deleteChatMessage = Res.drawable.ic_button_delete_dfr,
		deliveredGroupChatMessage = null,
		feedbackIcons = FeedbackIconsCES5(
			one = Res.drawable.ic_feedback_rating1,
			two = Res.drawable.ic_feedback_rating2,
			three = Res.drawable.ic_feedback_rating3,
			four = Res.drawable.ic_feedback_rating4,
			five = Res.drawable.ic_feedback_rating5
		),
		information = Res.drawable.ic_info_dfr,
		attachmentPick = null,
		scrollToBottom = Res.drawable.ic_scroll_down_dfr,
		expandArrow = null,
		send = Res.drawable.ic_button_send_dfr
	)
}
