/*
 * Polls the notices request while the app is in the foreground and exposes, per in-app location,
 * one notice that the caller can dismiss. Polling writes into the notices state flow and
 * dismissals write into the location list; each screen flow combines both. The polling coroutine
 * starts at construction and runs until destroy cancels the scope.
 */
package nl.bratero.mobile.components.notices.common

import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState

class PollingNoticesProvider(
    private val noticesRequest: NoticesRequest,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val pollingIntervalInMilliseconds: Long,
    baseCoroutineScope: CoroutineScope,
    baseCoroutineScopeType: CoroutineScopeType,
) : NoticesProvider {
    enum class CoroutineScopeType { PARENT_SCOPE, DEDICATED_SCOPE }
    /**
     * PARENT_SCOPE adds a child Job under the parent's Job, so destroy cancels only this provider
     * while the parent's cancellation still stops it. DEDICATED_SCOPE uses the given scope as is,
     * and destroy cancels that whole scope.
     */
    private val coroutineScope = when (baseCoroutineScopeType) {
        CoroutineScopeType.PARENT_SCOPE -> CoroutineScope(baseCoroutineScope.coroutineContext + Job(baseCoroutineScope.coroutineContext[Job]))
        CoroutineScopeType.DEDICATED_SCOPE -> baseCoroutineScope
    }
    constructor(
        noticesRequest: NoticesRequest,
        appLifecycleObserver: AppLifecycleObserver,
        pollingIntervalInMilliseconds: Long = 5.minutes.inWholeMilliseconds,
        parentCoroutineScope: CoroutineScope,
    ) : this(
        noticesRequest, appLifecycleObserver, pollingIntervalInMilliseconds,
        baseCoroutineScope = parentCoroutineScope, baseCoroutineScopeType = CoroutineScopeType.PARENT_SCOPE
    )
    /**
     * Java callers get an overload without the interval; this one owns a fresh scope on
     * Dispatchers.Default.
     */
    @JvmOverloads
    constructor(
        noticesRequest: NoticesRequest,
        appLifecycleObserver: AppLifecycleObserver,
        pollingIntervalInMilliseconds: Long = 5.minutes.inWholeMilliseconds,
    ) : this(
        noticesRequest, appLifecycleObserver, pollingIntervalInMilliseconds,
        baseCoroutineScope = CoroutineScope(Job() + Dispatchers.Default),
        baseCoroutineScopeType = CoroutineScopeType.DEDICATED_SCOPE
    )

    /**
     * Latest successful fetch result; it stays empty until the first request succeeds.
     */
    private val noticesFlow: MutableStateFlow<List<Notice>> = MutableStateFlow(emptyList())
    /**
     * Dismissed locations kept for the provider's lifetime, with no removal path.
     */
    private val dismissedNoticeLocations: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    init {
        coroutineScope.launch {
            // collectLatest cancels the running loop on every lifecycle change, so leaving the
            // foreground stops polling and returning restarts it with an immediate fetch.
            appLifecycleObserver.appLifecycleState.collectLatest {
                if (it != AppLifecycleState.FOREGROUND) return@collectLatest

                while (isActive) {
                    // Retry failed requests with a delay growing by one second, capped at ten seconds.
                    var delayMillis = 1.seconds.inWholeMilliseconds
                    // Retry waits grow as 1 s, 2 s, … 10 s, then stay at 10 s until a request
                    // succeeds.
                    while (true) {
                        try {
                            noticesFlow.value = noticesRequest.getNotices()
                            break
                        } catch (e: Throwable) {
                            // Cancellation must propagate so lifecycle changes and destroy can
                            // stop the loop; every other failure is retried.
                            if (e is CancellationException) {
                                throw e
                            }
                        }
                        delay(delayMillis)
                        delayMillis = (delayMillis + 1.seconds.inWholeMilliseconds)
                            .coerceAtMost(10.seconds.inWholeMilliseconds)
                    }

                    // The interval is counted from the end of a successful fetch, not from its
                    // start.
                    delay(pollingIntervalInMilliseconds)
                }
            }
        }
    }

    override fun observeNoticeForScreen(inAppLocation: String): Flow<Notice?> {
        val dismissedFlow = dismissedNoticeLocations.map { dismissedLocations ->
            dismissedLocations.any { it.equals(inAppLocation, ignoreCase = true) }
        }
        // Sorting ascending picks the matching notice with the lowest priority value, matching
        // location case-insensitively; distinctUntilChanged drops repeat emissions when a poll
        // yields an equal notice.
        return noticesFlow
            .map { it.sortedBy { notice -> notice.priority.value } }
            .map { it.firstOrNull { notice -> notice.inAppLocation.equals(inAppLocation, ignoreCase = true) } }
            .combine(dismissedFlow) { notice, dismissed -> if (dismissed) null else notice }
            .distinctUntilChanged()
    }

    override fun dismissNoticeForLocation(inAppLocation: String) {
        dismissedNoticeLocations.update { it + inAppLocation }
    }

    override fun destroy() {
        coroutineScope.cancel()
    }
}
