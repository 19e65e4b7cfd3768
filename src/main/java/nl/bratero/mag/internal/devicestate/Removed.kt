package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.awaitCancellation
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.toTransition

/**
 * State which can be entered when a MAG identifier has been successfully removed.
 */
internal interface Removed : DeviceState {
    companion object {
        const val NAME = "Removed"
    }
}

internal fun Removed(di: DependencyContainer, alsoRestart: Boolean): Removed = object : Removed {
    override val name = Removed.NAME

    // With alsoRestart the machine starts over from Initial; otherwise this state stays active
    // until its job is cancelled.
    override suspend fun enter() = if (alsoRestart) {
        Initial(di).toTransition()
    } else {
        awaitCancellation()
    }
}
