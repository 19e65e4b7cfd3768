package io.gallero.sdk.ui_v2.common.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds ten text styles. Equality, hashing and copy cover only these stored styles; the font
 * family passed to the secondary constructor is not kept.
 */
data class GalleroTypography constructor(
  val h1: TextStyle,
  val h2: TextStyle,
  val h3: TextStyle,
  val subtitle1: TextStyle,
  val subtitle2: TextStyle,
  val subtitle3: TextStyle,
  val body1: TextStyle,
  val body2: TextStyle,
  val caption1: TextStyle,
  val caption2: TextStyle,
) {
  /**
   * Each style, default or caller-supplied, goes through withDefaultFontFamily with
   * defaultFontFamily before storing. A call with no arguments picks this constructor. A
   * positional call with ten TextStyles picks the primary one, because this constructor's first
   * parameter is a FontFamily, so those styles are stored unchanged.
   */
  constructor(
    defaultFontFamily: FontFamily = FontFamily.SansSerif,
    h1: TextStyle = TextStyle(
      fontWeight = FontWeight.Normal,
      fontSize = 22.sp,
      lineHeight = 24.sp
    ),
    h2: TextStyle = TextStyle(
      fontWeight = FontWeight.Normal,
      fontSize = 20.sp,
      lineHeight = 24.sp
    ),
    h3: TextStyle = TextStyle(
      fontWeight = FontWeight.Medium,
      fontSize = 18.sp,
      lineHeight = 24.sp
    ),
    subtitle1: TextStyle = TextStyle(
      fontWeight = FontWeight.SemiBold,
      fontSize = 16.sp,
      lineHeight = 24.sp
    ),
    subtitle2: TextStyle = TextStyle(
      fontWeight = FontWeight.Medium,
      fontSize = 16.sp,
      lineHeight = 24.sp
    ),
    subtitle3: TextStyle = TextStyle(
      fontWeight = FontWeight.Normal,
      fontSize = 16.sp,
      lineHeight = 24.sp
    ),
    body1: TextStyle = TextStyle(
      fontWeight = FontWeight.Medium,
      fontSize = 14.sp,
      lineHeight = 16.sp
    ),
    body2: TextStyle = TextStyle(
      fontWeight = FontWeight.Normal,
      fontSize = 14.sp,
      lineHeight = 16.sp
    ),
    caption1: TextStyle = TextStyle(
      fontWeight = FontWeight.Medium,
      fontSize = 12.sp,
      lineHeight = 16.sp
    ),
    caption2: TextStyle = TextStyle(
      fontWeight = FontWeight.Normal,
      fontSize = 12.sp,
      lineHeight = 16.sp
    )
  ) : this(
    withDefaultFontFamily(h1, defaultFontFamily),
    withDefaultFontFamily(h2, defaultFontFamily),
    withDefaultFontFamily(h3, defaultFontFamily),
    withDefaultFontFamily(subtitle1, defaultFontFamily),
    withDefaultFontFamily(subtitle2, defaultFontFamily),
    withDefaultFontFamily(subtitle3, defaultFontFamily),
    withDefaultFontFamily(body1, defaultFontFamily),
    withDefaultFontFamily(body2, defaultFontFamily),
    withDefaultFontFamily(caption1, defaultFontFamily),
    withDefaultFontFamily(caption2, defaultFontFamily),
  )

  /**
   * Overrides the data-class default and prints the name "Typography" rather than the class name.
   * Keep it in step if styles are added.
   */
  override fun toString(): String =
    "Typography(h1=$h1, h2=$h2, h3=$h3, subtitle1=$subtitle1, subtitle2=$subtitle2, " +
      "subtitle3=$subtitle3, body1=$body1, body2=$body2, caption1=$caption1, caption2=$caption2)"
}
