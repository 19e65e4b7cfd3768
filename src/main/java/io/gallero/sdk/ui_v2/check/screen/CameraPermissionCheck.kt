package io.gallero.sdk.ui_v2.check.screen

import kotlinx.coroutines.CoroutineScope

// Suspend adapter around the plain permission callback.
class CameraPermissionCheck(
    private val receiver: (CoroutineScope) -> Unit
) {

    /**
     * Suspend entry point; the wrapped receiver itself is not suspending and returns at once.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        receiver(coroutineScope)
    }
}
