package io.gallero.sdk.ui_v2.documentdata.screen

import kotlinx.coroutines.CoroutineScope

// Adapts a plain scope callback to a suspending one
class CheckPermissionFunction(private val receiver: (CoroutineScope) -> Unit) {

    /**
     * This suspends only in name. The receiver runs straight away on the caller's thread.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        receiver(coroutineScope)
    }

}
