/*
 * Lets an auto-snap wait for the device to settle. ShakeAutoSnappingPredicate listens to its own
 * SignificantMoveCatcher only while enabled and stamps each move's time; checkState compares that
 * stamp with the clock. The stub variant lets every snap through.
 */
package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.os.SystemClock

/**
 * Holds while the device has not moved significantly for a while, so that a snap is not taken
 * from a shaking camera.
 */
interface IShakeAutoSnappingPredicate {
    fun setEnabled(enabled: Boolean)

    /** @return true when a snap may be taken */
    fun checkState(param: Unit): Boolean
}

/**
 * Watches the device's moves with a [SignificantMoveCatcher] while enabled; [checkState] holds when
 * the last significant move is more than [delayAfterMoveMs] ago (or the predicate is disabled).
 */
class ShakeAutoSnappingPredicate @JvmOverloads constructor(
    context: Context,
    private val delayAfterMoveMs: Long = 1000L
) : IShakeAutoSnappingPredicate {

    private val moveCatcher = SignificantMoveCatcher(context.applicationContext)
    private val listener = SignificantMoveListener { lastMove = SystemClock.elapsedRealtime() }

    @Volatile
    private var lastMove = 0L

    @Volatile
    private var enabled = false

    override fun setEnabled(enabled: Boolean) {
        // Returning early on an unchanged value keeps the listener from being registered or
        // unregistered twice.
        if (enabled == this.enabled) return
        this.enabled = enabled
        if (enabled) moveCatcher.registerSignificantMoveListener(listener) else moveCatcher.unregisterSignificantMoveListener(listener)
    }

    /**
     * lastMove 0 means no move seen yet, so the check passes. With the default 1000 ms, a move 800
     * ms ago fails and one 1200 ms ago passes; while disabled the check passes whatever lastMove
     * holds.
     */
    override fun checkState(param: Unit): Boolean =
        !enabled || lastMove == 0L || SystemClock.elapsedRealtime() - lastMove > delayAfterMoveMs
}

/**
 * A predicate that always holds (for screens without motion sensing).
 */
class StubShakeAutoSnappingPredicate : IShakeAutoSnappingPredicate {
    override fun setEnabled(enabled: Boolean) = Unit

    override fun checkState(param: Unit): Boolean = true
}
