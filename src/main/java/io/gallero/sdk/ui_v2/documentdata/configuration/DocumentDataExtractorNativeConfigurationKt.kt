/*
 * Lets Compose descendants read the native extractor configuration. Without a provider, they get a
 * default instance with continuous scanning off.
 */
@file:JvmName("DocumentDataExtractorNativeConfigurationKt")

package io.gallero.sdk.ui_v2.documentdata.configuration

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal val LocalDocumentDataExtractorNativeConfiguration: ProvidableCompositionLocal<DocumentDataExtractorNativeConfiguration> =
    compositionLocalOf { DocumentDataExtractorNativeConfiguration() }
