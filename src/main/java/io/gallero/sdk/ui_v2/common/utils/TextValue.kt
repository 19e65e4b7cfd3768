package io.gallero.sdk.ui_v2.common.utils

import androidx.compose.runtime.Composable
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.theme.LocalGalleroTheme

/** The text that this string names in the current theme ("?key"), or the string itself. */
@Composable
fun String.textValue(): String = LocalGalleroTheme.current.localization.text(this)

/** The text of this styled text in the current theme. */
@Composable
fun StyledText.textValue(): String = text.textValue()

/** The text of this button in the current theme. */
@Composable
fun ButtonConfiguration.textValue(): String = text.textValue()
