package io.gallero.sdk.ui_v2.documentdata.screen

import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext

/**
 * Production view model that passes every dependency unchanged to
 * BaseDocumentDataExtractorViewModel and adds no behaviour of its own.
 */
class DocumentDataExtractorViewModel(
    configuration: DocumentDataExtractorScreenConfiguration,
    nativeConfiguration: DocumentDataExtractorNativeConfiguration,
    documentDataExtractor: DocumentDataExtractor,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseDocumentDataExtractorViewModel(
    configuration = configuration,
    nativeConfiguration = nativeConfiguration,
    documentDataExtractor = documentDataExtractor,
    dispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
)
