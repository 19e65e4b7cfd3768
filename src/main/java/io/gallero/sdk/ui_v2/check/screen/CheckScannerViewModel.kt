package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.camera.autosnapping.ShakeAutoSnappingPredicate
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext

/**
 * Production view model. It passes its arguments through to the base class unchanged.
 */
internal class CheckScannerViewModel constructor(
    configuration: CheckScannerScreenConfiguration,
    nativeConfiguration: CheckNativeConfiguration,
    checkScanner: CheckScanner,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
    shakePredicate: ShakeAutoSnappingPredicate
) : BaseCheckScannerViewModel(
    configuration,
    nativeConfiguration,
    checkScanner,
    backgroundDispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
    shakePredicate = shakePredicate
)
