package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.runtime.Composable

/**
 * Base class for brand theme configurations.
 */
abstract class InternalBrandTheme {
    abstract val colors: ColorSystem
    abstract val spaces: SpaceSystem
    abstract val shapes: ShapeSystem
    abstract val icons: IconSystem
    abstract val arrangements: ArrangementSystem
    abstract val layout: LayoutSystem

    /**
     * Typography definitions, supplied by each concrete theme.
     */
    abstract val typography: TypographySystem
        @Composable get
}
