package io.gallero.sdk.ui_v2.mrz.screen

import kotlinx.coroutines.CoroutineScope

/**
 * Lets a plain permission callback be passed where a suspend function is expected; it runs without
 * suspending.
 */
class CameraPermissionCheck(private val receiver: (CoroutineScope) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    // Suspend adapter around a plain permission callback
    override suspend fun invoke(scope: CoroutineScope) {
        receiver(scope)
    }

}
