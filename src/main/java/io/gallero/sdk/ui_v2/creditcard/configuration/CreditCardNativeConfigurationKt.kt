@file:JvmName("CreditCardNativeConfigurationKt")

package io.gallero.sdk.ui_v2.creditcard.configuration

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * [CompositionLocal] containing the [CreditCardNativeConfiguration] of Gallero Credit Card Scanner native functional blocks.
 */
public val LocalCreditCardNativeConfiguration: ProvidableCompositionLocal<CreditCardNativeConfiguration> =
    compositionLocalOf { CreditCardNativeConfiguration() }
