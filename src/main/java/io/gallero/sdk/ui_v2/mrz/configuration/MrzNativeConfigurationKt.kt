/*
 * Publishes MrzNativeConfiguration to composables through a Compose composition local.
 */
@file:JvmName("MrzNativeConfigurationKt")

package io.gallero.sdk.ui_v2.mrz.configuration

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider, readers get the default configuration.
 */
public val LocalMrzNativeConfiguration: ProvidableCompositionLocal<MrzNativeConfiguration> = compositionLocalOf { MrzNativeConfiguration() }
