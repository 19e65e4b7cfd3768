/*
 * Holds two composable lambdas that emit nothing; each is built once and reused on every read.
 */
package io.gallero.sdk.ui_v2.document.screen.camera

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DocumentCameraScreenViewKt` {

    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}
}
