package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.bratero.mobile.components.chat.ui.ChatStringValues
import nl.bratero.mobile.components.chat.ui.util.Platform
import nl.bratero.mobile.components.chat.ui.util.platform as androidPlatform

/**
 * The composition local containing the currently selected [Platform].
 */
internal val LocalSelectedPlatform = staticCompositionLocalOf { Platform.ANDROID }

/**
 * The composition local containing the currently selected [BrandTheme].
 */
internal val LocalSelectedBrandTheme = staticCompositionLocalOf { BrandTheme.InterpolisLight }

/**
 * The composition local containing the currently selected [ChatStringValues].
 */
internal val LocalSelectedStrings = staticCompositionLocalOf { ChatStringValues() }

/**
 * Applies the [Platform], the [BrandTheme] and the [ChatStringValues] to the Compose tree, acting as an umbrella for all
 * other themes throughout the component. All composables within the component must be wrapped in this theme. This
 * composable can be used to override the available platform, the selected theme and the available strings to elements
 * within the theme.
 *
 * @param theme The theme to apply to the chat components.
 * @param strings The localized strings to use throughout the chat component.
 * @param platform The platform on which the component will be rendered.
 * @param content The composable content to which the theme will be applied.
 */
@Composable
fun BrandTheme(
    theme: BrandTheme,
    strings: ChatStringValues = ChatStringValues(),
    platform: Platform = androidPlatform,
    content: @Composable () -> Unit,
) {
    // All three locals are static, so changing any of them recomposes the whole wrapped content
    // rather than only its readers. Content with no wrapper gets the defaults: the Android
    // platform, InterpolisLight and default strings. A nested BrandTheme overrides all three for
    // its subtree, and any argument left out resets to its default value rather than keeping the
    // outer value.
    CompositionLocalProvider(
        LocalSelectedBrandTheme provides theme,
        LocalSelectedStrings provides strings,
        LocalSelectedPlatform provides platform,
        content = content,
    )
}
