package io.gallero.sdk.ui_v2.document.configuration

import android.view.KeyEvent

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
