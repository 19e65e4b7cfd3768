/*
 * Supplies the CheckNativeConfiguration to composables, falling back to
 * CheckNativeConfiguration(), with continuous scanning off, where no provider sets a value.
 */
@file:JvmName("CheckNativeConfigurationKt")

package io.gallero.sdk.ui_v2.check.configuration

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val LocalCheckNativeConfiguration: ProvidableCompositionLocal<CheckNativeConfiguration> =
    compositionLocalOf {
    CheckNativeConfiguration()
}
