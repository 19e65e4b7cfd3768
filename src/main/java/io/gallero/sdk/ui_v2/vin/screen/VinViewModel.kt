package io.gallero.sdk.ui_v2.vin.screen

import io.gallero.sdk.util.snap.SoundController
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.vin.VinScanner
import kotlin.coroutines.CoroutineContext

/**
 * Production view model that passes every dependency unchanged to BaseVinViewModel and adds no
 * behaviour of its own.
 */
internal class VinViewModel(
    initialConfiguration: VinScannerScreenConfiguration,
    vinScanner: VinScanner,
    scope: CoroutineContext,
    hasFlash: Boolean,
    soundController: SoundController,
) : BaseVinViewModel(
    configuration = initialConfiguration,
    scanner = vinScanner,
    dispatcher = scope,
    flashAvailable = hasFlash,
    beeper = soundController,
)
