/*
 * Defines a flat palette of Jetpack Compose colors as top-level constants, grouped by name prefix.
 * Several prefixes have both light-mode names and DarkMode names. Nothing here chooses between
 * them: callers read a value by name, so declaration order only groups them. The JvmName
 * annotation sets the Java facade class to ColorKt, where Kotlin would otherwise derive ColorKtKt
 * from this file's name, so Java callers reach each value through a static getter such as
 * ColorKt.getCeeBeeBlue().
 */
@file:JvmName("ColorKt")

package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB. Here the alpha byte FF gives full opacity and E6 in
 * each channel is 230 of 255. Every literal in this file starts with FF, so none carries
 * transparency.
 */
public val CeeBeeBlack10: Color = Color(0xFFE6E6E6)

public val CeeBeeBlack70: Color = Color(0xFF4D4D4D)

/**
 * Holds the same 0xFF333333 as CeeBeeGrey, CeeBeeGrey100 and InterpolisGrey. These are separate
 * properties, so changing one shade means editing each name that a theme reads.
 */
public val CeeBeeBlack80: Color = Color(0xFF333333)

public val CeeBeeBlack90: Color = Color(0xFF1A1A1A)

/**
 * Shares 0xFF0050F0 with CeeBeeLinkColor, CeeBeeSecondary100, InterpolisLinkColor and
 * ZilverenKruisLinkColor, so a change to this blue must be applied name by name.
 */
public val CeeBeeBlue: Color = Color(0xFF0050F0)

public val CeeBeeBlue2: Color = Color(0xFFE7EFFE)

public val CeeBeeBlue10: Color = Color(0xFF99B9F9)

public val CeeBeeBlue20: Color = Color(0xFF80A7F7)

public val CeeBeeBlue60: Color = Color(0xFF1A62F1)

public val CeeBeeBlue90: Color = Color(0xFF001DBD)

public val CeeBeeCappuccino70: Color = Color(0xFFBAAF9B)

/**
 * Same value as InterpolisContainerWhite, but the two remain independent properties.
 */
public val CeeBeeContainerWhite: Color = Color(0xFFF1F1F3)

/**
 * Equal to CeeBeeSecondary10 and ZilverenKruisDivider.
 */
public val CeeBeeDivider: Color = Color(0xFFE5EDFD)

public val CeeBeeError100: Color = Color(0xFFAB1829)

/**
 * Matches CeeBeePrimary100, just as CeeBeeYellow matches CeeBeeMais100 and CeeBeeOrange70 matches
 * CeeBeeMandarijn100.
 */
public val CeeBeeGreen: Color = Color(0xFF07AC2B)

public val CeeBeeGreen10: Color = Color(0xFFB5E6BF)

public val CeeBeeGreen20: Color = Color(0xFF9CDEAA)

public val CeeBeeGreen40: Color = Color(0xFF6ACD80)

public val CeeBeeGrey: Color = Color(0xFF333333)

public val CeeBeeGrey100: Color = Color(0xFF333333)

public val CeeBeeLightGrey20: Color = Color(0xFFE2E4E7)

public val CeeBeeLightGrey80: Color = Color(0xFFD0D0D0)

public val CeeBeeLightGrey100: Color = Color(0xFF6F7685)

public val CeeBeeLinkColor: Color = Color(0xFF0050F0)

public val CeeBeeMais100: Color = Color(0xFFFFC700)

public val CeeBeeMandarijn100: Color = Color(0xFFEC6316)

public val CeeBeeOrange10: Color = Color(0xFFF7C1A2)

public val CeeBeeOrange50: Color = Color(0xFFF08245)

public val CeeBeeOrange30: Color = Color(0xFFF4A173)

public val CeeBeeOrange70: Color = Color(0xFFEC6316)

public val CeeBeePrimary10: Color = Color(0xFFE8F8ED)

public val CeeBeePrimary100: Color = Color(0xFF07AC2B)

/**
 * Differs from CeeBeePrimary100 only in green and blue: D0 versus AC for green and 3F versus 2B
 * for blue, with red 07 in both.
 */
public val CeeBeePrimary100Dark: Color = Color(0xFF07D03F)

public val CeeBeeQuickReplyBackgroundPressedLight: Color = Color(0xFFCADBFC)

/**
 * Background rest dark.
 */
public val CeeBeeBackgroundRestDark: Color = Color(0xFF2C2C2C)

/**
 * Content dark.
 */
public val CeeBeeContentDark: Color = Color(0xFF87A9EE)

public val CeeBeeSecondary10: Color = Color(0xFFE5EDFD)

public val CeeBeeInputStateError: Color = Color(0xFFD24A00)

/**
 * Same value as CeeBeeOrange10, not as CeeBeeInputStateError, so these two error names render
 * different colors.
 */
public val CeeBeeFeedbackError: Color = Color(0xFFF7C1A2)

public val CeeBeeCappuccino10: Color = Color(0xFFF7F6F4)

public val CeeBeeSecondary50: Color = Color(0xFF5288F5)

public val CeeBeeSecondary100: Color = Color(0xFF0050F0)

public val CeeBeeTextBase: Color = Color(0xFF1A1A1A)

public val CeeBeeYellow: Color = Color(0xFFFFC700)

public val CeeBeeYellow10: Color = Color(0xFFFFE999)

public val CeeBeeYellow30: Color = Color(0xFFFFDD66)

public val CeeBeeWhite100: Color = Color(0xFFFFFFFF)

/**
 * Same as DeFrieslandSecondary1_130. In this group DeFrieslandSecondary10 and
 * DeFrieslandTopBarContainer likewise share 0xFFF2FAFA.
 */
public val DeFrieslandDivider: Color = Color(0xFF007F7F)

public val DeFrieslandError20: Color = Color(0xFFF8E5E4)

public val DeFrieslandError130: Color = Color(0xFF9A5553)

public val DeFrieslandInfo20: Color = Color(0xFFE4EAF5)

public val DeFrieslandInfo130: Color = Color(0xFF465D84)

public val DeFrieslandNeutralDark: Color = Color(0xFF000000)

public val DeFrieslandNeutralGrey20: Color = Color(0xFFD8D8D8)

public val DeFrieslandNeutralLight: Color = Color(0xFFFFFFFF)

public val DeFrieslandPrimary100: Color = Color(0xFFFFD233)

public val DeFrieslandSecondary10: Color = Color(0xFFF2FAFA)

public val DeFrieslandSecondary1_20: Color = Color(0xFF9DDADA)

public val DeFrieslandSecondary1_130: Color = Color(0xFF007F7F)

public val DeFrieslandTopBarContainer: Color = Color(0xFFF2FAFA)

public val DeFrieslandUserMessage: Color = Color(0xFFCEECEC)

/**
 * This warning pair, 20 and 130, repeats DeChristelijkeWarning20 and DeChristelijkeWarning130
 * exactly.
 */
public val DeFrieslandWarning20: Color = Color(0xFFFDE7D0)

public val DeFrieslandWarning130: Color = Color(0xFF974A02)

/**
 * Four DarkMode names in this group hold 0xFF191F1F: this one, Secondary1_10 and both
 * ButtonsDefaultText names.
 */
public val DeFrieslandDarkModePrimary10: Color = Color(0xFF191F1F)

public val DeFrieslandDarkModePrimary100: Color = Color(0xFFFFC800)

public val DeFrieslandDarkModeSecondary1_10: Color = Color(0xFF191F1F)

public val DeFrieslandDarkModeSecondary1_20: Color = Color(0xFF454A4A)

public val DeFrieslandDarkModeButtonsPrimaryDefaultText: Color = Color(0xFF191F1F)

public val DeFrieslandDarkModeButtonsPrimaryGhostText: Color = Color(0xFFF3F3F3)

/**
 * Equal to DeFrieslandDarkModePrimary100 and to
 * DeChristelijkeDarkModeButtonsPrimaryDefaultPrimary100.
 */
public val DeFrieslandDarkModeButtonsPrimary100: Color = Color(0xFFFFC800)

public val DeFrieslandDarkModeButtonsSecondaryDefaultText: Color = Color(0xFF191F1F)

public val DeFrieslandDarkModeButtonsSecondary130: Color = Color(0xFF55DBDB)

public val DeFrieslandDarkModeNeutralDark: Color = Color(0xFF1A1919)

public val DeFrieslandDarkModeNeutralLight: Color = Color(0xFF2E3434)

public val DeFrieslandDarkModeTextDefault: Color = Color(0xFFFFFFFF)

/**
 * Same value as DeFrieslandDarkModeButtonsSecondary130.
 */
public val DeFrieslandDarkModeTextLinkInteraction: Color = Color(0xFF55DBDB)

public val DeFrieslandDarkModeAlertError20: Color = Color(0xFF683A37)

public val DeFrieslandDarkModeAlertError130: Color = Color(0xFFFF7070)

public val DeFrieslandDarkModeAlertWarning20: Color = Color(0xFF654D34)

public val DeFrieslandDarkModeAlertInfo20: Color = Color(0xFF32415D)

public val DeFrieslandDarkModeAlertInfo130: Color = Color(0xFF70A1F0)

public val InterpolisAqua: Color = Color(0xFF00CAC6)

/**
 * Its alpha byte FF makes this an opaque color, so any lightness comes from its channel values,
 * not from transparency.
 */
public val InterpolisAquaOpacity: Color = Color(0xFFDCF9F9)

public val InterpolisContainerWhite: Color = Color(0xFFF1F1F3)

public val InterpolisCoralRed: Color = Color(0xFFED0C0C)

public val InterpolisDivider: Color = Color(0xFF668494)

public val InterpolisDamageBlue: Color = Color(0xFF0095DB)

public val InterpolisFadedRed: Color = Color(0xFFFEECEC)

public val InterpolisFlirt: Color = Color(0xFFA5006C)

public val InterpolisGrey: Color = Color(0xFF333333)

public val InterpolisGreyDark: Color = Color(0xFF57788A)

public val InterpolisLightGrey: Color = Color(0xFFB7BAC2)

public val InterpolisLightBlue: Color = Color(0xFFE6F4FB)

public val InterpolisLinkColor: Color = Color(0xFF0050F0)

public val InterpolisNeutralDark: Color = Color(0xFF000000)

public val InterpolisOracle: Color = Color(0xFFCDD7DC)

public val InterpolisSteelBlue: Color = Color(0xFF00334E)

public val InterpolisWhite: Color = Color(0xFFFFFFFF)

public val InterpolisYellow: Color = Color(0xFFFBB83F)

/**
 * Lowercase hex digits parse the same as uppercase, so this is 0xFF00AA2E.
 */
public val InterpolisGreen: Color = Color(0xFF00aa2e)

public val ZilverenKruisBlack: Color = Color(0xFF000000)

/**
 * Shares 0xFF004085 with ZilverenKruisInfo, just as ZilverenKruisButtonBlue shares 0xFF0068BD with
 * ZilverenKruisSecondary100.
 */
public val ZilverenKruisBlue: Color = Color(0xFF004085)

public val ZilverenKruisButtonBlue: Color = Color(0xFF0068BD)

public val ZilverenKruisPrimary10: Color = Color(0xFFF6F3F1)

public val ZilverenKruisDivider: Color = Color(0xFFE5EDFD)

public val ZilverenKruisError130: Color = Color(0xFFBF2B2D)

public val ZilverenKruisInfo: Color = Color(0xFF004085)

public val ZilverenKruisInfo20: Color = Color(0xFFDCEBF3)

/**
 * Five names in this group hold 0xFF002857: this one, Secondary1_130, TextInteractionSecondary,
 * and the DarkMode TextInteractionSecondary2 and ButtonsSecondary130.
 */
public val ZilverenKruisInfo130: Color = Color(0xFF002857)

public val ZilverenKruisLightBlue: Color = Color(0xFFCCE5FF)

/**
 * Matches InterpolisLightGrey.
 */
public val ZilverenKruisLightGrey: Color = Color(0xFFB7BAC2)

public val ZilverenKruisLightRed: Color = Color(0xFFF8D7DA)

public val ZilverenKruisLinkColor: Color = Color(0xFF0050F0)

public val ZilverenKruisNeutralLight: Color = Color(0xFFFFFFFF)

public val ZilverenKruisNeutralDark: Color = Color(0xFF6E6E6E)

public val ZilverenKruisNeutralGrey: Color = Color(0xFFD8D8D8)

public val ZilverenKruisSurfaceInteractionSecondary: Color = Color(0xFFFECFBB)

/**
 * Same value as ZilverenKruisInfo20.
 */
public val ZilverenKruisSecondary20: Color = Color(0xFFDCEBF3)

public val ZilverenKruisSecondary100: Color = Color(0xFF0068BD)

public val ZilverenKruisSecondary1_130: Color = Color(0xFF002857)

public val ZilverenKruisRed: Color = Color(0xFF721C24)

public val ZilverenKruisTextInteractionSecondary: Color = Color(0xFF002857)

public val ZilverenKruisWarning20: Color = Color(0xFFFFF3CD)

public val ZilverenKruisWarning130: Color = Color(0xFF856404)

public val ZilverenKruisWhite: Color = Color(0xFFFFFFFF)

/**
 * The DarkMode entries below reuse several values. NeutralDark and Primary10 both hold 0xFF1A1919,
 * as does DeFrieslandDarkModeNeutralDark. Primary100, Secondary1_130 and TextDefault are all
 * opaque white.
 */
public val ZilverenKruisDarkModeChatReceivedFill: Color = Color(0xFF000000)

public val ZilverenKruisDarkModeNeutralLight: Color = Color(0xFF31302D)

public val ZilverenKruisDarkModeNeutralDark: Color = Color(0xFF1A1919)

public val ZilverenKruisDarkModeTextDefault: Color = Color(0xFFFFFFFF)

/**
 * Equal to DarkModeButtonsSecondary100 and DarkModeButtonsPrimaryGhost100 in this group.
 */
public val ZilverenKruisDarkModeTextLinkInteraction: Color = Color(0xFF33A3FF)

public val ZilverenKruisDarkModeTextInteractionSecondary2: Color = Color(0xFF002857)

public val ZilverenKruisDarkModePrimary10: Color = Color(0xFF1A1919)

public val ZilverenKruisDarkModePrimary100: Color = Color(0xFFFFFFFF)

public val ZilverenKruisDarkModeSecondary1_20: Color = Color(0xFF374454)

public val ZilverenKruisDarkModeSecondary1_130: Color = Color(0xFFFFFFFF)

/**
 * Identical to the light-mode ZilverenKruisSurfaceInteractionSecondary, so both modes show the
 * same surface tint unless one of them is edited.
 */
public val ZilverenKruisDarkModeSurfaceInteractionSecondary: Color = Color(0xFFFECFBB)

public val ZilverenKruisDarkModeAlertsError20: Color = Color(0xFF521819)

public val ZilverenKruisDarkModeAlertsError130: Color = Color(0xFFFF6666)

/**
 * Same as ZilverenKruisDarkModeSecondary1_20.
 */
public val ZilverenKruisDarkModeAlertsInfo20: Color = Color(0xFF374454)

public val ZilverenKruisDarkModeAlertsWarning20: Color = Color(0xFF593A2C)

public val ZilverenKruisDarkModeButtonsSecondary100: Color = Color(0xFF33A3FF)

public val ZilverenKruisDarkModeButtonsSecondary130: Color = Color(0xFF002857)

public val ZilverenKruisDarkModeButtonsPrimaryGhost100: Color = Color(0xFF33A3FF)

public val DeChristelijkePrimary10: Color = Color(0xFFEFF6F7)

public val DeChristelijkePrimary20: Color = Color(0xFFD9E7E9)

public val DeChristelijkePrimary100: Color = Color(0xFF017078)

public val DeChristelijkePrimary130: Color = Color(0xFF004E54)

public val DeChristelijkeSecondary1_10: Color = Color(0xFFF9DCCF)

public val DeChristelijkeSecondary1_100: Color = Color(0xFFD64200)

public val DeChristelijkeNeutralDark: Color = Color(0xFF111111)

public val DeChristelijkeNeutralLight: Color = Color(0xFFFFFFFF)

public val DeChristelijkeNeutralGrey20: Color = Color(0xFFD8D8D8)

public val DeChristelijkeNeutralGrey100: Color = Color(0xFF767676)

public val DeChristelijkeError20: Color = Color(0xFFF1CBE1)

public val DeChristelijkeError130: Color = Color(0xFF730042)

public val DeChristelijkeInfo20: Color = Color(0xFFD0D3E5)

public val DeChristelijkeInfo130: Color = Color(0xFF091136)

public val DeChristelijkeWarning20: Color = Color(0xFFFDE7D0)

public val DeChristelijkeWarning130: Color = Color(0xFF974A02)

/**
 * Equal to DeChristelijkeDarkModeNeutralDark and DeChristelijkeDarkModeButtonsPrimaryDefaultText.
 */
public val DeChristelijkeDarkModePrimary10: Color = Color(0xFF182121)

/**
 * Same value as DeChristelijkeDarkModeChatSendFill.
 */
public val DeChristelijkeDarkModeSecondary20: Color = Color(0xFF444C4C)

/**
 * Repeated by DeChristelijkeDarkModeButtonsPrimaryDefaultSecondary100.
 */
public val DeChristelijkeDarkModeSecondary100: Color = Color(0xFFF36A0F)

public val DeChristelijkeDarkModeNeutralDark: Color = Color(0xFF182121)

public val DeChristelijkeDarkModeNeutralLight: Color = Color(0xFF2D3636)

public val DeChristelijkeDarkModeError20: Color = Color(0xFF52253F)

public val DeChristelijkeDarkModeError130: Color = Color(0xFFFF5CC3)

public val DeChristelijkeDarkModeInfo20: Color = Color(0xFF2F375D)

public val DeChristelijkeDarkModeInfo130: Color = Color(0xFF90A0EE)

public val DeChristelijkeDarkModeWarning20: Color = Color(0xFF6A3A24)

public val DeChristelijkeDarkModeChatSendFill: Color = Color(0xFF444C4C)

/**
 * Equal to DeChristelijkeDarkModeButtonsPrimaryGhostText and
 * DeFrieslandDarkModeButtonsPrimaryGhostText.
 */
public val DeChristelijkeDarkModeTextDefault: Color = Color(0xFFF3F3F3)

/**
 * Same as DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100.
 */
public val DeChristelijkeDarkModeTextLinkInteraction: Color = Color(0xFF0DD1DF)

public val DeChristelijkeDarkModeButtonsPrimaryGhostText: Color = Color(0xFFF3F3F3)

public val DeChristelijkeDarkModeButtonsPrimaryDefaultText: Color = Color(0xFF182121)

/**
 * Matches DeFrieslandDarkModeButtonsSecondaryDefaultText and
 * DeFrieslandDarkModeButtonsPrimaryDefaultText.
 */
public val DeChristelijkeDarkModeButtonsSecondaryDefaultText: Color = Color(0xFF191F1F)

public val DeChristelijkeDarkModeButtonsPrimaryDefaultPrimary100: Color = Color(0xFFFFC800)

public val DeChristelijkeDarkModeButtonsPrimaryDefaultSecondary100: Color = Color(0xFFF36A0F)

public val DeChristelijkeDarkModeButtonsSecondaryDefaultPrimary100: Color = Color(0xFF0DD1DF)
