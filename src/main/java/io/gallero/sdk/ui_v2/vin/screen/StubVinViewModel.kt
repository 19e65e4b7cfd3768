package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.util.snap.StubSoundController
import io.gallero.sdk.vin.VinScanner
import kotlinx.coroutines.Dispatchers

/**
 * Vin Scanner Screen stub view model
 */
internal class StubVinViewModel(
    configuration: VinScannerScreenConfiguration,
    scanner: VinScanner
) : BaseVinViewModel(
    configuration,
    scanner,
    dispatcher = Dispatchers.Main,
    flashAvailable = true,
    beeper = StubSoundController()
)
