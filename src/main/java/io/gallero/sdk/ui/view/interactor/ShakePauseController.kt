package io.gallero.sdk.ui.view.interactor

import android.content.Context
import android.os.SystemClock
import io.gallero.sdk.camera.autosnapping.SignificantMoveCatcher
import io.gallero.sdk.camera.autosnapping.SignificantMoveListener

/**
 * Reports whether enough time has passed since the last significant device move.
 */
class ShakePauseController(context: Context) {
    private val moveCatcher = SignificantMoveCatcher(context.applicationContext)
    /**
     * Starts at construction time, so check() returns false until delayAfterMove ms have passed
     * even with no move; with the default 0 it passes once the clock advances.
     */
    private var lastSignificantMove: Long = SystemClock.elapsedRealtime()
    private val moveListener = object : SignificantMoveListener {

        var moveThreshold: Float = 0.6f
            set(value) {
                field = value
            }

        override fun onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime()
        }

    }

    var isEnabled: Boolean = true
    var delayAfterMove: Long = 0L

    /**
     * Returns true when disabled or when more than [delayAfterMove] ms passed since the last significant move.
     */
    fun check(): Boolean {
        // Strict comparison: a delay of 0 still needs at least 1 ms since the move, e.g. move at
        // 1000, check at 1000 is false.
        return (!isEnabled) || ((SystemClock.elapsedRealtime() - lastSignificantMove) > delayAfterMove)
    }

    /**
     * Moves are only caught between onResume and onPause; calls should be paired.
     */
    fun onResume() {
        moveCatcher.registerSignificantMoveListener(moveListener)
    }

    fun onPause() {
        moveCatcher.unregisterSignificantMoveListener(moveListener)
    }
}
