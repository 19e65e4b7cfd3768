/*
 * Defines a set of ten named text styles and extensions that add one fixed drop shadow to any
 * TextStyle. Building with the secondary constructor passes every style through
 * withDefaultFontFamily, so a style with no font family gets the shared default and one that names
 * its own keeps it. The withShadow overloads for StyledText and ForegroundStyle read only their
 * useShadow flag and pass it to the Boolean overload. That overload either returns the style
 * untouched or calls the no-argument version. A preview draws a shadowed h1 on a tinted box.
 */
package io.gallero.sdk.ui_v2.common.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.StyledText


/**
 * The primary constructor stores the ten styles exactly as passed and applies no default font
 * family. A style given here with a null fontFamily stays null.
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
   * Every parameter has a default, so GalleroTypography() with no arguments resolves here rather
   * than to the primary constructor. Example: the default h1 (Normal, 22sp on 24sp) has no family,
   * so it becomes SansSerif. An h1 passed with FontFamily.Serif keeps Serif.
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
   * Overrides the data-class default so the text starts with "Typography(" instead of the class
   * name. It still lists all ten styles in declaration order.
   */
  override fun toString(): String =
    "Typography(h1=$h1, h2=$h2, h3=$h3, subtitle1=$subtitle1, subtitle2=$subtitle2, " +
      "subtitle3=$subtitle3, body1=$body1, body2=$body2, caption1=$caption1, caption2=$caption2)"
}
/**
 * A Shadow object, which describes a single shadow definition.
 */
private val galleroShadow = Shadow(
    color = Color(0).copy(alpha = 0.35f),
    offset = Offset(0.0f, 3.0f),
    blurRadius = 3.0f
)

/**
 * This extension does not really change the
 * font family attribute. It simply provides a default
 * fontFamily, when it is not what the style is trying to set.
 * 
 * This is fondamental when you want to keep a font throughout
 * your application.
 */
private fun withDefaultFontFamily(style: TextStyle, family: FontFamily) =
    if (style.fontFamily != null) style
    else style.copy(fontFamily = family)

@Composable
public fun TextStyle.withShadow(galleroTextStyle: StyledText): TextStyle {
    // Only the useShadow flag of the StyledText affects the result.
    return this.withShadow(galleroTextStyle.useShadow)
}

@Composable
public fun TextStyle.withShadow(galleroForegroundStyle: ForegroundStyle): TextStyle {
    // Only the useShadow flag of the ForegroundStyle affects the result.
    return this.withShadow(galleroForegroundStyle.useShadow)
}

@Composable
public fun TextStyle.withShadow(useShadow: Boolean): TextStyle {
    // When useShadow is false, the same instance comes back, so any shadow the style already had
    // is kept. When true, that shadow is overwritten.
    return if (useShadow) this.withShadow() else this
}

/**
 * Always replaces any shadow already set on the style with galleroShadow: black at 35% alpha,
 * offset 3 down and blurred by 3.
 */
@Composable
public fun TextStyle.withShadow(): TextStyle {
    return this.copy(shadow = galleroShadow)
}


/**
 * The preview renders only in the IDE tooling.
 */
@Preview
@Composable
private fun textWithShadow() {
    // The Box shows the text on another background.
    // Anyway, a shadow works also on a transparent background.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(android.graphics.Color.parseColor("#fff1b5")))
    ) {
        // The text colour equals the box background, so the glyphs stand out mainly through the
        // shadow.
        Text(
            text = "Hello World!",
            modifier = Modifier.align(Alignment.Center),
            color = Color(android.graphics.Color.parseColor("#fff1b5")),
            style = GalleroTypography().h1.withShadow()
        )
    }
}
