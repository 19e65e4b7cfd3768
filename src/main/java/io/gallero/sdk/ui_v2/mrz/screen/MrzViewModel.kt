package io.gallero.sdk.ui_v2.mrz.screen

import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext

/**
 * Production view model that passes every dependency unchanged to BaseMrzViewModel and adds no
 * behaviour of its own.
 */
class MrzViewModel(
    configuration: MrzScannerScreenConfiguration,
    nativeConfiguration: MrzNativeConfiguration,
    mrzScanner: MrzScanner,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseMrzViewModel(
    configuration = configuration,
    nativeConfiguration = nativeConfiguration,
    mrzScanner = mrzScanner,
    dispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
)
