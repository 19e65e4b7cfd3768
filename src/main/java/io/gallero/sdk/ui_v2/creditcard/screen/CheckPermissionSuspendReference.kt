/*
 * Wraps a plain scope-taking function so it can be called as a suspend function, passing the scope
 * straight through.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import kotlinx.coroutines.CoroutineScope

class CheckPermissionSuspendReference(private val receiver: (CoroutineScope) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        receiver(scope)
    }
}
