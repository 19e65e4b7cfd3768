/*
 * Holds the anonymous flow idle until authorize is called, then moves to Authorizing. enter
 * suspends on a private Job that authorize completes, so an earlier authorize call is not lost.
 */
package nl.bratero.mag.internal.anonymousstate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal interface New : AnonymousState {
    fun authorize()

    companion object {
        const val NAME = "New"
    }
}

@Suppress("FunctionName")
internal fun New(di: DependencyContainer): New =
    object : New {
        override val name: String = New.NAME

        private val anonymousAuthorizationRequired = Job()

        override suspend fun enter(): Transition<AnonymousState> {
            anonymousAuthorizationRequired.join()
            return Authorizing(di).toTransition()
        }

        // Later calls do nothing once the Job is complete.
        override fun authorize() {
            anonymousAuthorizationRequired.complete()
        }
    }
