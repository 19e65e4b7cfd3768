package io.gallero.sdk.ui_v2.documentdata.screen

import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.util.snap.StubSoundController
import kotlinx.coroutines.Dispatchers

/**
 * View model fixed to a stub setup: it runs on the main dispatcher with a default native
 * configuration, flash reported as available and a sound controller stub.
 */
internal class StubDocumentDataExtractorViewModel(
    configuration: DocumentDataExtractorScreenConfiguration,
    cardScanner: DocumentDataExtractor
) : BaseDocumentDataExtractorViewModel(
    configuration = configuration,
    nativeConfiguration = DocumentDataExtractorNativeConfiguration(),
    documentDataExtractor = cardScanner,
    dispatcher = Dispatchers.Main,
    flashAvailable = true,
    beeper = StubSoundController(),
)
