package io.gallero.sdk.ui_v2.document.configuration

import android.view.KeyEvent

/**
 * A key handler of the screen's content; it returns true when it handled the key.
 */
class OnKeyCodeListener(val onKeyCode: (KeyEvent) -> Boolean)
