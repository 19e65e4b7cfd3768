package io.gallero.sdk.ui_v2.check.screen

import io.gallero.sdk.camera.autosnapping.StubShakeAutoSnappingPredicate
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.util.snap.StubSoundController
import kotlinx.coroutines.Dispatchers

/**
 * Stub implementation of the CheckScanner View Model.
 * Uses a CoroutineDispatcher on the Main thread.
 */
internal class StubCheckScannerViewModel constructor(
    configuration: CheckScannerScreenConfiguration,
    checkScanner: CheckScanner
) : BaseCheckScannerViewModel(
    configuration,
    nativeConfiguration = CheckNativeConfiguration(),
    scanner = checkScanner,
    backgroundDispatcher = Dispatchers.Main,
    flashAvailable = true,
    beeper = StubSoundController(),
    shakePredicate = StubShakeAutoSnappingPredicate()
)
