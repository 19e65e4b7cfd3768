package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.runtime.Composable
import nl.bratero.mobile.components.chat.theme.CentraalBeheerDarkTheme
import nl.bratero.mobile.components.chat.theme.CentraalBeheerLightTheme
import nl.bratero.mobile.components.chat.theme.DeChristelijkeDarkTheme
import nl.bratero.mobile.components.chat.theme.DeChristelijkeLightTheme
import nl.bratero.mobile.components.chat.theme.DeFrieslandDarkTheme
import nl.bratero.mobile.components.chat.theme.DeFrieslandLightTheme
import nl.bratero.mobile.components.chat.theme.InterpolisLightTheme
import nl.bratero.mobile.components.chat.theme.ZilverenKruisDarkTheme
import nl.bratero.mobile.components.chat.theme.ZilverenKruisLightTheme

/**
 * An enum defining the different brand themes available.
 *
 * @param theme The platform-independent brand theme values.
 */
enum class BrandTheme(
    internal val theme: InternalBrandTheme,
) {
    /**
     * Each entry pairs a brand and mode with one platform-independent theme; Interpolis has only a
     * light variant.
     */
    CentraalBeheerLight(
        theme = CentraalBeheerLightTheme,
    ),
    CentraalBeheerDark(
        theme = CentraalBeheerDarkTheme,
    ),
    ZilverenKruisLight(
        theme = ZilverenKruisLightTheme,
    ),
    ZilverenKruisDark(
        theme = ZilverenKruisDarkTheme,
    ),
    DeFrieslandLight(
        theme = DeFrieslandLightTheme,
    ),
    DeFrieslandDark(
        theme = DeFrieslandDarkTheme,
    ),
    DeChristelijkeLight(
        theme = DeChristelijkeLightTheme,
    ),
    DeChristelijkeDark(
        theme = DeChristelijkeDarkTheme,
    ),
    InterpolisLight(
        theme = InterpolisLightTheme,
    ),
    /**
     * The semicolon ends the entry list, so members can follow; a new brand must add an entry
     * above with its matching theme object.
     */
    ;

    /**
     * The color system for this theme.
     */
    internal val colors = theme.colors

    /**
     * The space system for this theme.
     */
    internal val spaces = theme.spaces

    /**
     * The arrangement system for this theme.
     */
    internal val arrangements = theme.arrangements

    /**
     * The shape system for this theme.
     */
    internal val shapes = theme.shapes

    /**
     * The layout system for this theme.
     */
    internal val layout = theme.layout

    /**
     * The icon system for this theme.
     */
    internal val icons = theme.icons

    /**
     * The typography system for this theme.
     */
    val typography
        /**
         * Typography is resolved in composition through getTypography, unlike the other systems,
         * which are read once from the theme when each entry is created.
         */
        @Composable get() = theme.typography

    /**
     * current reads LocalSelectedBrandTheme, so outside a BrandTheme wrapper it yields the default
     * InterpolisLight.
     */
    companion object {
        /**
         * Returns the current [BrandTheme] as provided by [BrandTheme] composable.
         */
        val current: BrandTheme @Composable get() = LocalSelectedBrandTheme.current
    }
}
