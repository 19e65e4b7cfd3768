/*
 * Supplies a chat theme as a stateless singleton that fills in every part of InternalBrandTheme:
 * colours, spacing, arrangement, shapes, typography, layout flags and icons. Each part is a getter
 * that builds a new value object on every read. It uses shared colour tokens, fixed dp and sp
 * values, and generated resource accessors for fonts and drawables. Inside the colour getter,
 * small per-component colour sets are built first and then assembled into ColorSystem, some of
 * them nested through GenericColors. Only typography must be read during composition, because it
 * loads fonts through the composable resource Font function.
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
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeError130
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeError20
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeInfo130
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeInfo20
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeTextDefault
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeChatSendFill
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeSecondary20
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeNeutralLight
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModePrimary10
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeTextLinkInteraction
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeWarning20
import nl.bratero.mobile.components.chat.theme.shared.DeChristelijkeDarkModeSecondary100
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

/**
 * This is a Kotlin object, so there is one shared instance, and it declares no fields of its own.
 * Every override is a getter that calls a constructor, so each read returns a new instance. Colour
 * values come from the DarkMode tokens in the shared theme package, and fonts and drawables come
 * from the generated Res accessors of the chat UI module. Changing a token or resource therefore
 * changes this theme without any edit here.
 */
object DeChristelijkeDarkTheme : InternalBrandTheme() {

    /**
     * Every property here uses a custom getter, so each read builds a fresh ColorSystem and all
     * its nested colour objects. Values are not cached, so cache the result locally if it is read
     * often.
     */
    override val colors: ColorSystem get() {
        // The top bar uses Primary10 for both its resting and scrolled container, so the bar keeps
        // one colour whether or not content has scrolled beneath it. The title, navigation icon
        // and action icons all share TextDefault. Primary10 reappears below as the date label
        // background and the input box container, so changing that token moves all three surfaces
        // together. Each local in this getter must be declared before the one that uses it,
        // because GenericColors and the final ColorSystem read these values by name.
        val topAppBarColors = TopAppBarColors(
            containerColor = DeChristelijkeDarkModePrimary10,
            scrolledContainerColor = DeChristelijkeDarkModePrimary10,
            navigationIconContentColor = DeChristelijkeDarkModeTextDefault,
            titleContentColor = DeChristelijkeDarkModeTextDefault,
            actionIconContentColor = DeChristelijkeDarkModeTextDefault,
        )

        // Error banners pair an Error20 background with Error130 text. The error snackbar uses the
        // same pair for its background and content, so both error surfaces match, and changing
        // either token changes both. The action text does not follow the error scale: it uses
        // TextDefault, as the warning container's action text does too. Error130 is also the input
        // box's border and character counter colour once the character limit is exceeded.
        val errorContainerColors = ErrorContainerColors(
            background = DeChristelijkeDarkModeError20,
            errorText = DeChristelijkeDarkModeError130,
            actionText = DeChristelijkeDarkModeTextDefault,
        )

        // The warning container takes its message text from Secondary100 rather than from a
        // warning-scale token. A change to Secondary100 therefore also recolours the input box
        // button, the quick reply text and border, the primary button container and the
        // scroll-down button background. Warning20, the background here, is reused as the pressed
        // background of quick replies. The action text stays TextDefault, matching the error and
        // info containers.
        val warningContainerColors = WarningContainerColors(
            background = DeChristelijkeDarkModeWarning20,
            warningText = DeChristelijkeDarkModeSecondary100,
            actionText = DeChristelijkeDarkModeTextDefault,
        )

        // In the info container, both background slots, for the message row and the body, are
        // Info20, so the two areas render as one colour. The button, icon and border all take the
        // darker Info130. Every text slot, including the link, is TextDefault, so links are not
        // set apart by colour here; in typography the info link style is bold instead. Info20 is
        // also the chat messages' highlight and the info snackbar background, and Info130 is the
        // info snackbar's content, border and icon colour.
        val informationContainerColors = InfoContainerColors(
            backgroundMessage = DeChristelijkeDarkModeInfo20,
            backgroundBody = DeChristelijkeDarkModeInfo20,
            button = DeChristelijkeDarkModeInfo130,
            icon = DeChristelijkeDarkModeInfo130,
            border = DeChristelijkeDarkModeInfo130,
            textInfoMsg = DeChristelijkeDarkModeTextDefault,
            textBody = DeChristelijkeDarkModeTextDefault,
            textLink = DeChristelijkeDarkModeTextDefault,
        )

        // The date label sits on Primary10, the same token as the top bar and the input box
        // container, and its text uses ButtonsSecondaryDefaultPrimary100. That text token is used
        // widely in this getter: the typing indicator dots, the scroll-down counter background,
        // the alternative button container, the progress indicator, every checkbox box and border
        // slot, the selected box's cancel button and the chat heading. A change to it is therefore
        // far-reaching.
        val dateLabelColors = DateLabelColors(
            background = DeChristelijkeDarkModePrimary10,
            text = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
        )

        // The typing indicator's background is Secondary20, the same token as the user message
        // bubble and the pull-to-refresh container, so the three stay in step when that token
        // changes. Its dots use the same ButtonsSecondaryDefaultPrimary100 token that colours the
        // date label text.
        val typingIndicatorColors = TypingIndicatorColors(
            background = DeChristelijkeDarkModeSecondary20,
            dots = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
        )

        // The final ColorSystem passes this set as agentMessage and chatMessageColorsAlt as
        // userMessage. The agent background is NeutralLight, the same token as the generic screen
        // background and the feedback message background. Spaces gives agent messages 0.dp
        // elevation against 4.dp for user messages, and borderColor is null. With these values,
        // nothing sets the agent bubble apart from the background. stateIcon is null here but
        // TextDefault in the user set, so only the user set supplies a state icon colour. Text,
        // link and time indicator all share TextDefault, and the highlight uses Info20.
        val chatMessageColors = ChatMessageColors(
            background = DeChristelijkeDarkModeNeutralLight,
            text = DeChristelijkeDarkModeTextDefault,
            textLink = DeChristelijkeDarkModeTextDefault,
            timeIndicator = DeChristelijkeDarkModeTextDefault,
            highlight = DeChristelijkeDarkModeInfo20,
            stateIcon = null,
            borderColor = null,
        )
        // The alt bubble differs from chatMessageColors by its Primary20 background and an
        // explicit errorIcon. chatMessageColors leaves errorIcon to the constructor's default.
        val chatMessageColorsAlt = ChatMessageColors(
            background = DeChristelijkeDarkModeSecondary20,
            text = DeChristelijkeDarkModeTextDefault,
            textLink = DeChristelijkeDarkModeTextDefault,
            timeIndicator = DeChristelijkeDarkModeTextDefault,
            highlight = DeChristelijkeDarkModeInfo20,
            stateIcon = DeChristelijkeDarkModeTextDefault,
            borderColor = null,
        )

        // The input text uses NeutralLight on a Primary10 background. Check the contrast with this
        // pairing if either token changes.
        val chatMessageInputBoxColors = ChatMessageInputBoxColors(
            container = DeChristelijkeDarkModePrimary10,
            inputFieldBackground = DeChristelijkeDarkModeNeutralLight,
            text = DeChristelijkeDarkModeTextDefault,
            textHint = DeChristelijkeDarkModeChatSendFill,
            button = DeChristelijkeDarkModeSecondary100,
            icon = DeChristelijkeDarkModeNeutralLight,
            cursor = DeChristelijkeDarkModeTextDefault,
            borderStroke = DeChristelijkeDarkModeTextDefault,
            borderStrokeLimitExceeded = DeChristelijkeDarkModeError130,
            characterAmount = DeChristelijkeDarkModeChatSendFill,
            characterAmountExceeded = DeChristelijkeDarkModeError130,
        )

        // The text, icon and border all share Secondary1_100. Only the selected background
        // switches to the lighter Secondary1_10.
        val quickReplyColors = QuickReplyColors(
            borderStroke = DeChristelijkeDarkModeSecondary100,
            backgroundRest = DeChristelijkeDarkModeNeutralLight,
            backgroundPressed = DeChristelijkeDarkModeWarning20,
            textRest = DeChristelijkeDarkModeSecondary100,
            textPressed = DeChristelijkeDarkModeSecondary100,
        )

        // iconEmphasis is null, so this theme supplies no separate emphasised icon colour.
        val scrollDownButtonColors = ScrollDownButtonColors(
            counterBackground = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
            counterContent = DeChristelijkeDarkModeNeutralLight,
            buttonBorder = null,
            buttonBackground = DeChristelijkeDarkModeSecondary100,
            buttonIcon = DeChristelijkeDarkModeNeutralLight,
        )

        // secondary is null in both button sets. Only the primary ButtonColors are defined for
        // this theme.
        val brandButtonColors = BrandButtonColors(
            buttonColors = ButtonColors(
                containerColor = DeChristelijkeDarkModeSecondary100,
                contentColor = DeChristelijkeDarkModeNeutralLight,

                disabledContainerColor = DeChristelijkeDarkModeSecondary100.copy(alpha = 0.25f),
                disabledContentColor = DeChristelijkeDarkModeNeutralLight
            ),
            borderStroke = null,
        )

        // This alternative set matches brandButtonColors except that Primary100 replaces
        // Secondary1_100 as the container colour.
        val brandButtonColorsAlternative = BrandButtonColors(
            buttonColors = ButtonColors(
                containerColor = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
                contentColor = DeChristelijkeDarkModeNeutralLight,

                disabledContainerColor = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100.copy(alpha = 0.25f),
                disabledContentColor = DeChristelijkeDarkModeNeutralLight
            ),
            borderStroke = null,
        )

        // Both button sets above give their disabled container the enabled colour at 25 percent
        // alpha through copy(alpha = 0.25f). Their disabled content colour stays NeutralLight, the
        // same as when enabled, so a disabled button keeps fully opaque content on a faded
        // container. Neither set gives a border stroke. The pull-to-refresh colours built here are
        // not passed to ColorSystem directly; they reach it through genericColors.pullToRefresh,
        // so this local must exist before genericColors is built. Its Secondary20 container
        // matches the user bubble and the typing indicator.
        val pullToRefreshColors = PullToRefreshColors(
            container = DeChristelijkeDarkModeSecondary20,
            indicator = DeChristelijkeDarkModeTextDefault,
        )

        // Every box and border slot, checked and unchecked, takes the same
        // ButtonsSecondaryDefaultPrimary100 token. With these values, the only colour that differs
        // between states is the NeutralLight checkmark. Like pullToRefreshColors and
        // errorScreenColors, this set reaches ColorSystem only through genericColors.checkBox.
        // Below, the selected-message box uses TextLinkInteraction for its icons, the only use of
        // that token in this theme. It uses TextDefault for its text and the Primary100-named
        // token for its cancel button.
        val checkboxColors = CheckBoxColors(
            uncheckedBorder = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
            checkedCheckmark = DeChristelijkeDarkModeNeutralLight,
            checkedBox = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
            uncheckedBox = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
            checkedBorder = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
        )

        // The selected-message button text is NeutralDark on a Primary100 background, which
        // differs from the NeutralLight-on-Primary100 used by the scroll-down button.
        val chatMessageSelectedBoxColors = ChatMessageSelectedBoxColors(
            icons = DeChristelijkeDarkModeTextLinkInteraction,
            text = DeChristelijkeDarkModeTextDefault,
            cancelButton = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
        )

        // The error screen background and action colour are the same token, so the action is
        // distinguished by shape or text style rather than by colour.
        val errorScreenColors = ErrorScreenColors(
            title = DeChristelijkeDarkModeTextDefault,
            description = DeChristelijkeDarkModeTextDefault,
        )

        // The snackbar primary and secondary text share one colour per severity. They differ only
        // through SnackBarStyle in typography.
        val snackBarColors = SnackBarColors(
            errorBackground = DeChristelijkeDarkModeError20,
            errorContent = DeChristelijkeDarkModeError130,
            errorBorderStroke = DeChristelijkeDarkModeError130,
            errorIcon = DeChristelijkeDarkModeError130,
            infoBackground = DeChristelijkeDarkModeInfo20,
            infoContent = DeChristelijkeDarkModeInfo130,
            infoBorderStroke = DeChristelijkeDarkModeInfo130,
            infoIcon = DeChristelijkeDarkModeInfo130,
        )

        // Feedback messages use the same NeutralLight background and TextDefault content as the
        // agent message set, so the two read alike. Below, genericColors bundles brandButtonColors
        // as the primary set and brandButtonColorsAlternative as the secondary set, together with
        // the pull-to-refresh, error screen and checkbox sets. It also sets a transparent progress
        // indicator background and showDarkSystemBarIcons to false. The error screen set has only
        // a title and a description, both TextDefault. The returned ColorSystem makes the divider
        // transparent and colours the chat heading with the Primary100-named token.
        val feedbackMessageColors = FeedbackMessageColors(
            background = DeChristelijkeDarkModeNeutralLight,
            text = DeChristelijkeDarkModeTextDefault,
            icons = DeChristelijkeDarkModeTextDefault,
            timeIndicator = DeChristelijkeDarkModeTextDefault,
        )

        // isLightColorScheme = true marks every colour here as tuned for a light background. A
        // dark variant would need its own theme object rather than a flag flip.
        val genericColors = GenericColors(
            buttonPrimary = brandButtonColors,
            buttonSecondary = brandButtonColorsAlternative,
            background = DeChristelijkeDarkModeNeutralLight,
            progressIndicatorBackground = Color.Transparent,
            progressIndicator = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
            pullToRefresh = pullToRefreshColors,
            errorScreen = errorScreenColors,
            checkBox = checkboxColors,
            showDarkSystemBarIcons = false,
        )

        // Scrim is fully transparent, so whatever sits behind the chat stays visible wherever this
        // colour is used.
        return ColorSystem(
            topAppBarColors = topAppBarColors,
            divider = Color.Transparent,
            errorMessageContainer = errorContainerColors,
            warningMessageContainer = warningContainerColors,
            infoMessageContainer = informationContainerColors,
            dateLabel = dateLabelColors,
            typingIndicator = typingIndicatorColors,
            agentMessage = chatMessageColors,
            userMessage = chatMessageColorsAlt,
            feedbackMessage = feedbackMessageColors,
            chatMessageInputBox = chatMessageInputBoxColors,
            chatHeading = DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100,
            chatMessageSelectedBox = chatMessageSelectedBoxColors,
            quickReply = quickReplyColors,
            scrollDownButton = scrollDownButtonColors,
            snackBar = snackBarColors,
            generic = genericColors,
        )
    }

    /**
     * All spacing values are fixed dp and do not scale with font size. A value of 0.dp removes the
     * padding entirely, for the error, warning and info containers and the snackbar row and
     * element.
     */
    override val spaces: SpaceSystem get() = SpaceSystem(
        chatFeedContentPadding = 16.dp,
        messageInfoTextStartPadding = 16.dp,
        buttonContentPadding = 8.dp,
        errorScreenButtonBottomPadding = 28.dp,
        textInputFieldHeight = 44.dp,
        topAppBarHeightAndroid = 48.dp,
        topAppBarHeightIOS = 44.dp,
        blockBelowTopAppBarElevation = 0.dp,
        topAppBarElevationAndroid = 0.dp,
        topAppBarElevationiOS = 0.dp,
        snackBarElevation = 4.dp,
        scrollDownButtonElevation = 2.dp,
        agentMessageElevation = 0.dp,
        userMessageElevation = 4.dp,
        sendMessageButtonElevation = 0.dp,
        infoMessageElevation = 2.dp,
        borderStrokeQuickReply = 1.dp,
        borderStrokeChatInput = 1.dp,
    )

    /**
     * The arrangement system has a single slot. Arrangement.Center is the standard Compose
     * arrangement that gathers the children of a row or column in the middle of the main axis, so
     * the agent header's contents are centred rather than placed from the leading edge. As with
     * the other getters, a new ArrangementSystem is built on each read; this is cheap, since it
     * holds only this one reference.
     */
    override val arrangements: ArrangementSystem get() = ArrangementSystem(
        agentHeaderArrangement = Arrangement.Center,
    )

    /**
     * Several shapes use the literal 4.dp while the toolbar and process-message shapes take
     * DesignConstants.radiusXs. A change to radiusXs moves only those two.
     */
    override val shapes: ShapeSystem get() = ShapeSystem(
        chatMessageInputBox = RoundedCornerShape(4.dp),
        chatMessageButton = RoundedCornerShape(DesignConstants.radiusXs),
        quickReplyButton = RoundedCornerShape(4.dp),
        scrollDownButton = RoundedCornerShape(DesignConstants.radiusXs),
        snackBar = RoundedCornerShape(4.dp),
        button = RoundedCornerShape(4.dp),
        chatMessageButtonSizing = SizeDp(
            width = 44.dp,
            height = 44.dp,
        ),
        buttonHeight = 40.dp,
    )

    override val typography: TypographySystem @Composable get() = TypographySystem(
        chatDateLabel = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatHeading = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatInputHint = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular)),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatInputText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular)),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatCounterText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatCounterExceededText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.Bold, FontStyle.Normal)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
        ),
        chatMessageTimestamp = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatMessageBody = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatQuickReplyLabel = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatSelectedText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.Normal, FontStyle.Normal)),
            fontWeight = FontWeight(400),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        chatSelectedCancelText = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        button = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp
        ),
        topBarTitle = TextStyle(
            fontFamily = FontFamily(Font(Res.font.dosis_variable, FontWeight.SemiBold, FontStyle.Normal)),
            fontWeight = FontWeight(600),
            fontStyle = FontStyle.Normal,
            fontSize = 18.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.sp
        ),
        errorMessageContainer = ErrorContainerTextStyles(
            message = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            actionButton = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            ),
        ),
        warningMessageContainer = WarningContainerTextStyles(
            message = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            actionButton = TextStyle(
            fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight(700),
            fontStyle = FontStyle.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.sp,
            ),
        ),
        infoMessageContainer = InfoContainerTextStyles(
            message = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            body = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
            link = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
        ),
        scrollDownUnreadMessagesBadge = TextStyle(
            fontFamily = FontFamily(Font(Res.font.open_sans_bold, FontWeight.W700, FontStyle.Normal)),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.sp
        ),
        snackBar = SnackBarStyle(
            info = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp
            ),
            error = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_bold, FontWeight.W700, FontStyle.Normal)),
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp
            ),
        ),
        errorScreen = ErrorScreenStyles(
            title = TextStyle(
                fontFamily = FontFamily(Font(Res.font.dosis_variable, FontWeight.SemiBold, FontStyle.Normal)),
                fontWeight = FontWeight(600),
                fontStyle = FontStyle.Normal,
                fontSize = 18.sp,
                lineHeight = 28.sp,
                letterSpacing = 0.sp
            ),
            description = TextStyle(
                fontFamily = FontFamily(Font(Res.font.lato_regular, FontWeight.W400, FontStyle.Normal)),
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
            ),
        ),
    )

    /**
     * These flags are plain booleans read by the layout. Changing one alters the structure of the
     * chat screen, not just its colours.
     */
    override val layout: LayoutSystem get() = LayoutSystem(
        centerTopAppBarTitleAndroid = false,
        centerTopAppBarTitleIOS = true,
        showDividerLineOnChatHeader = false,
        showDividerLineOnDateHeader = false,
        showDividerLineOnChatEndedHeader = false,
    )

    /**
     * The close and back buttons share one drawable. A null entry means this theme provides no
     * icon for that slot.
     */
    override val icons: IconSystem get() = IconSystem(
        backAndroid = Res.drawable.ic_back_zk_dfr_dc,
        backIOS = Res.drawable.ic_back_zk_dfr_dc,
        chatBot = null,
        checkMarkDouble = Res.drawable.ic_check_double_zk_dfr_dc,
        checkMarkSingle = Res.drawable.ic_check_single_zk_dfr_dc,
        chevronDown = Res.drawable.ic_chevron_down_zk_dfr_dc,
        clock = Res.drawable.ic_clock_zk_dfr_dc,
        close = Res.drawable.ic_close_zk_dfr_dc,
        error = Res.drawable.ic_error_zk_dfr_dc,
        copy = Res.drawable.ic_button_copy_zk_dfr_dc,
        delete = Res.drawable.ic_button_delete_zk_dfr_dc,
        featureDisabledImage = null,
        feedbackIconsCES5 = FeedbackIconsCES5(
            rating1 = Res.drawable.ic_feedback_rating1,
            rating2 = Res.drawable.ic_feedback_rating2,
            rating3 = Res.drawable.ic_feedback_rating3,
            rating4 = Res.drawable.ic_feedback_rating4,
            rating5 = Res.drawable.ic_feedback_rating5,
        ),
        info = Res.drawable.ic_info_zk_dfr_dc,
        primaryButton = null,
        scrollDown = Res.drawable.ic_scroll_down_zk_dfr_dc,
        secondaryButton = null,
        send = Res.drawable.ic_button_send_zk_dfr_dc,
    )
}
