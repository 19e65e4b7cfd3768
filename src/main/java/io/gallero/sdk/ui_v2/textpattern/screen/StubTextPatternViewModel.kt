package io.gallero.sdk.ui_v2.textpattern.screen

import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.util.snap.StubSoundController
import kotlinx.coroutines.Dispatchers

/**
 * A view model for previews: flash reported as available, the main dispatcher and a
 * StubSoundController, so no real sound is played.
 */
internal class StubTextPatternViewModel(
    configuration: TextPatternScannerScreenConfiguration,
    textPatternScanner: TextPatternScanner,
) : BaseTextPatternViewModel(
    configuration = configuration,
    textPatternScanner = textPatternScanner,
    dispatcher = Dispatchers.Main,
    flashAvailable = true,
    beeper = StubSoundController(),
)
