package io.gallero.sdk.ui_v2.document.configuration

import android.view.KeyEvent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class KeyCodeLocalRegister (
    val mappedStrings: MutableMap<String, OnKeyCodeListener> = mutableMapOf()
) {
    /**
     * Listeners run in map iteration order. Evaluation stops at the first one that returns true,
     * so later listeners never see that event. An empty map returns false.
     */
    fun onKeyCode(keyEvent: KeyEvent): Boolean = mappedStrings.any { entry ->
        entry.value.onKeyCode.invoke(keyEvent)
    }
}

/**
 * The activity's register of key handlers; the screens' content adds its handlers to it.
 */
val LocalKeyCodeProvider = staticCompositionLocalOf { KeyCodeLocalRegister() }

/**
 * Animation data that the camera screen's components share (e.g. "previewRect", the page preview's bounds).
 */
val LocalDocumentAnimationMetadata = staticCompositionLocalOf { mutableMapOf<String, Any?>() }

/**
 * Hands the activity's key events to [onKeyCode] while this content is composed.
 */
fun Modifier.registerKeyCodeHandler(key: String, onKeyCode: (KeyEvent) -> Boolean): Modifier = composed {
    val register = LocalKeyCodeProvider.current
    DisposableEffect(key) {
        register.mappedStrings[key] = OnKeyCodeListener(onKeyCode)
        onDispose { register.mappedStrings.remove(key) }
    }
    this
}
