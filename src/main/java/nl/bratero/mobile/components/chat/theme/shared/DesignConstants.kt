/*
 * Keeps fixed spacing, corner-radius, font-size and line-height values in one object, in dp for
 * layout and sp for text, so callers share the same measurements.
 */
package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Design constants
 */
object DesignConstants {
    val spaceXs = 4.dp
    val spaceS = 8.dp
    val spaceM = 16.dp

    val radiusXs = 4.dp
    val radiusS = 8.dp
    val radiusM = 16.dp
    val radiusL = 24.dp
    val radiusXL = 20.dp
    /**
     * Far larger than common component heights, so a rounded shape using it gets fully round ends.
     */
    val radiusPill = 999.dp

    val fontSizeCaption = 14.sp
    val fontSizeBody1 = 16.sp
    val fontSizeBody2 = 16.sp
    val fontSizeButton = 16.sp
    val fontSizeH3 = 18.sp
    val fontSizeH4 = 16.sp

    /**
     * Line heights in sp scale with the user's font setting, like the font sizes.
     */
    val fontLineHeightBody1 = 24.sp
    val fontLineHeightBody2 = 24.sp
    val fontLineHeightButton = 24.sp
    val fontLineHeightH3 = 28.sp
    val fontLineHeightH4 = 32.sp
    val fontLineHeightCaption = 24.sp
}
