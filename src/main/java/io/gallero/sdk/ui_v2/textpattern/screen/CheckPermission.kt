package io.gallero.sdk.ui_v2.textpattern.screen

import kotlinx.coroutines.CoroutineScope

// Adapts the plain permission callback to a suspending one.
internal class CheckPermission(
  private val permissionGranted: (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Runs the plain callback directly in the caller's scope; nothing is suspended.
   */
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    permissionGranted(coroutineScope)
  }
}
