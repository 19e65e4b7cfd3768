package io.gallero.sdk.ui_v2.textpattern.screen

import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext

/**
 * Production view model that passes every dependency unchanged to BaseTextPatternViewModel and
 * adds no behaviour of its own.
 */
class TextPatternViewModel(
    configuration: TextPatternScannerScreenConfiguration,
    textPatternScanner: TextPatternScanner,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseTextPatternViewModel(
    configuration = configuration,
    textPatternScanner = textPatternScanner,
    dispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
)
