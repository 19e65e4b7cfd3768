/*
 * Lets a plain scope callback be called as a suspend operator, forwarding the given scope
 * unchanged to it.
 */
package io.gallero.sdk.ui_v2.vin.screen

import kotlinx.coroutines.CoroutineScope

/**
 * @suppress
 */
class CheckPermissionSuspendAdapter(
    private val receiver: (CoroutineScope) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = receiver(coroutineScope)
}
