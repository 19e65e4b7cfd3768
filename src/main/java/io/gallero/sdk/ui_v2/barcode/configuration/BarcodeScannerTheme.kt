package io.gallero.sdk.ui_v2.barcode.configuration

import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.ViewFinderConfiguration

/** The palette of the barcode scanner screen. */
fun Palette.Companion.inActiveBarcodeScannerTheme(): Palette = Palette()

/** The top bar of the barcode scanner screen: its title and a cancel button on the primary color. */
fun TopBarConfiguration.Companion.inActiveBarcodeScannerTheme(): TopBarConfiguration = TopBarConfiguration(
    title = StyledText(text = "?topBarTitle", color = GalleroColor("?sbColorOnPrimary")),
    backgroundColor = GalleroColor("?sbColorPrimary"),
    cancelButton = ButtonConfiguration(
        text = "?topBarCancelButton",
        accessibilityDescription = "?accessibilityDescriptionCancelButton",
        background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
        foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary")),
    ),
)

/** The camera action bar of the barcode scanner screen. */
fun ActionBarConfiguration.Companion.inActiveBarcodeScannerTheme(): ActionBarConfiguration = ActionBarConfiguration()

/** The square view finder of the barcode scanner screen. */
fun ViewFinderConfiguration.Companion.inActiveBarcodeScannerTheme(): ViewFinderConfiguration = ViewFinderConfiguration()

/** The hint under the view finder of the barcode scanner screen. */
fun UserGuidanceConfiguration.Companion.inActiveBarcodeScannerTheme(): UserGuidanceConfiguration =
    UserGuidanceConfiguration(title = StyledText(text = "?userGuidance", color = GalleroColor("?sbColorOnPrimary")))

/** The camera permission view, as the document scanner shows it. */
fun CameraPermissionScreen.Companion.inActiveDocumentScannerTheme(): CameraPermissionScreen = CameraPermissionScreen()
