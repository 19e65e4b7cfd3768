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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.StyledText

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
private fun TextStyle.withDefaultFontFamily(family: FontFamily) =
    if (this.fontFamily != null) this
    else this.copy(fontFamily = family)

/**
 * Overload for a StyledText; only its useShadow flag decides whether the shared shadow is applied.
 */
@Composable
public fun TextStyle.withShadow(galleroTextStyle: StyledText): TextStyle {
    return this.withShadow(galleroTextStyle.useShadow)
}

/**
 * Overload for a ForegroundStyle; only its useShadow flag decides whether the shared shadow is
 * applied.
 */
@Composable
public fun TextStyle.withShadow(galleroForegroundStyle: ForegroundStyle): TextStyle {
    return this.withShadow(galleroForegroundStyle.useShadow)
}

/**
 * When useShadow is false, the style comes back unchanged, so an existing shadow on it is kept.
 */
@Composable
public fun TextStyle.withShadow(useShadow: Boolean): TextStyle {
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
 * The text color matches the box background on purpose, so only the shadow makes the text visible
 * in the preview.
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
        // The h1 style has the shadow added, so the preview shows how withShadow looks on real
        // typography.
        Text(
            text = "Hello World!",
            modifier = Modifier.align(Alignment.Center),
            color = Color(android.graphics.Color.parseColor("#fff1b5")),
            style = GalleroTypography().h1.withShadow()
        )
    }
}
