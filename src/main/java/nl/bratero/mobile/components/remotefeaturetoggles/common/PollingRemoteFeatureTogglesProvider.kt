/*
 * Keeps a list of remote feature toggles current by fetching it while the app is in the
 * foreground, and again on a fixed interval, and exposes each toggle as a StateFlow of its value.
 * A coroutine driven by the app lifecycle writes the fetched list and a fetch-phase state into two
 * MutableStateFlows. Per-key flows combine both and map them to a toggle value. All of this work
 * runs in one scope, which destroy cancels.
 */
package nl.bratero.mobile.components.remotefeaturetoggles.common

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState
import nl.bratero.mobile.components.utilities.SynchronizedCache

class PollingRemoteFeatureTogglesProvider internal constructor(
    private val remoteFeatureTogglesRequest: RemoteFeatureTogglesRequest,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val pollingIntervalInMilliseconds: Long,
    baseCoroutineScope: CoroutineScope,
    baseCoroutineScopeType: CoroutineScopeType,
) : RemoteFeatureTogglesProvider {
    /**
     * Scope for the polling coroutine and every per-key StateFlow. In DEDICATED_SCOPE mode it is
     * the passed scope itself, so destroy cancels that whole scope.
     */
    private val coroutineScope: CoroutineScope
    /**
     * Phase of the first successful fetch. It leaves INITIAL_FETCH either for
     * RETRYING_INITIAL_FETCH on a failed first attempt or for INITIAL_FETCH_SUCCEEDED, and after
     * that, failures no longer change it.
     */
    private enum class ApiState {
        INITIAL_FETCH,
        RETRYING_INITIAL_FETCH,
        INITIAL_FETCH_SUCCEEDED
    }

    internal enum class CoroutineScopeType {
        PARENT_SCOPE,
        DEDICATED_SCOPE
    }

    private val apiState = MutableStateFlow(ApiState.INITIAL_FETCH)
    /**
     * Last successfully fetched list. It starts empty and a failed fetch leaves it unchanged.
     */
    private val featureToggleResponse = MutableStateFlow(listOf<RemoteFeatureToggle>())

    init {
        coroutineScope = when (baseCoroutineScopeType) {
            // A child Job of the parent's Job, so cancelling this scope in destroy does not cancel
            // the caller's scope.
            CoroutineScopeType.PARENT_SCOPE -> CoroutineScope(baseCoroutineScope.coroutineContext + Job(baseCoroutineScope.coroutineContext[Job]))
            CoroutineScopeType.DEDICATED_SCOPE -> baseCoroutineScope
        }
        coroutineScope.launch {
            // collectLatest cancels the running poll loop whenever a new lifecycle state arrives.
            // Polling therefore stops on leaving the foreground and restarts with an immediate
            // fetch and a fresh retry delay on returning.
            appLifecycleObserver.appLifecycleState.collectLatest { appLifecycleState ->
                if (appLifecycleState != AppLifecycleState.FOREGROUND) {
                    return@collectLatest
                }

                while (this.isActive) {
                    run retry@{
                        // The wait grows by one second per failure and is capped at ten: 1, 2,
                        // ..., 10, 10, ... seconds.
                        var retryDelay = 1.seconds.inWholeMilliseconds
                        run {
                            val maxRetries = (Int.MAX_VALUE - 1)

                            repeat(maxRetries) {
                                try {
                                    featureToggleResponse.value = remoteFeatureTogglesRequest.getRemoteFeatureToggles()
                                    // On success this leaves the whole retry block at once,
                                    // skipping the final attempt below.
                                    return@retry
                                } catch (cancellationException: CancellationException) {
                                    // Rethrown so that destroy or a lifecycle change can cancel
                                    // the loop instead of the catch-all swallowing the
                                    // cancellation.
                                    throw cancellationException
                                } catch (_: Throwable) {
                                    // ignore the exception otherwise
                                }

                                // Only the first-fetch phase switches to the error state. Once a
                                // fetch has succeeded, later failures keep the last list and its
                                // values.
                                apiState.compareAndSet(ApiState.INITIAL_FETCH, ApiState.RETRYING_INITIAL_FETCH)
                                delay(retryDelay)
                                retryDelay = (retryDelay + 1.seconds.inWholeMilliseconds).coerceAtMost(10.seconds.inWholeMilliseconds)
                            }
                        }

                        // last attempt; a failure here is ignored as well
                        try {
                            featureToggleResponse.value = remoteFeatureTogglesRequest.getRemoteFeatureToggles()
                        } catch (cancellationException: CancellationException) {
                            throw cancellationException // rethrow CancellationException
                        } catch (_: Throwable) {
                            // ignore the exception otherwise
                        }
                    }

                    // Reached whenever the retry block exits. Setting the same value again emits
                    // nothing, because StateFlow conflates equal values.
                    apiState.update {
                        ApiState.INITIAL_FETCH_SUCCEEDED
                    }

                    // The next poll starts this long after the previous fetch ended, every five
                    // minutes with the default.
                    delay(pollingIntervalInMilliseconds)
                }
            }
        }
    }

    /**
     * Kotlin callers must pass the scope by name to keep the default interval, because it follows
     * the defaulted parameter.
     */
    constructor(
        remoteFeatureTogglesRequest: RemoteFeatureTogglesRequest,
        appLifecycleObserver: AppLifecycleObserver,
        pollingIntervalInMilliseconds: Long = 5.minutes.inWholeMilliseconds,
        parentCoroutineScope: CoroutineScope,
    ) : this(remoteFeatureTogglesRequest, appLifecycleObserver, pollingIntervalInMilliseconds, parentCoroutineScope, CoroutineScopeType.PARENT_SCOPE)

    @JvmOverloads
    constructor(
        remoteFeatureTogglesRequest: RemoteFeatureTogglesRequest,
        appLifecycleObserver: AppLifecycleObserver,
        pollingIntervalInMilliseconds: Long = 5.minutes.inWholeMilliseconds,
    ) : this(remoteFeatureTogglesRequest, appLifecycleObserver, pollingIntervalInMilliseconds, CoroutineScope(Job() + Dispatchers.Default), CoroutineScopeType.DEDICATED_SCOPE)

    /**
     * One StateFlow per key, created on first request and reused afterwards. Its initial value is
     * computed from the current state, so a new observer sees a value at once. WhileSubscribed
     * keeps the combine running only while someone collects.
     */
    private val featureToggleStateFlowCache = SynchronizedCache<String, StateFlow<RemoteFeatureTogglesProvider.ToggleValue>> { toggleKey ->
        combine(
            apiState,
            featureToggleResponse,
            transform = { apiState, featureToggleResponse ->
                computeToggleValue(toggleKey, apiState, featureToggleResponse)
            },
        ).distinctUntilChanged()
            .stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(),
                computeToggleValue(toggleKey, apiState.value, featureToggleResponse.value),
            )
    }

    override fun observeFeatureToggle(toggleKey: String): StateFlow<RemoteFeatureTogglesProvider.ToggleValue> = featureToggleStateFlowCache.getOrCreate(toggleKey)

    /**
     * Stops polling and all per-key sharing. In PARENT_SCOPE mode only the child Job is cancelled.
     */
    override fun destroy() {
        coroutineScope.cancel()
    }

    private fun computeToggleValue(
        toggleKey: String,
        apiState: ApiState,
        featureToggleResponse: List<RemoteFeatureToggle>,
    ) = when (apiState) {
        ApiState.INITIAL_FETCH -> RemoteFeatureTogglesProvider.ToggleValue.LOADING
        ApiState.RETRYING_INITIAL_FETCH -> RemoteFeatureTogglesProvider.ToggleValue.ERROR
        ApiState.INITIAL_FETCH_SUCCEEDED -> {
            // The key match ignores case and takes the first matching entry. For example, key
            // "dark_mode" matches an entry "Dark_Mode" with enabled true and yields ENABLED, and a
            // key absent from the list yields NOT_SET.
            val remoteFeatureToggle = featureToggleResponse.find { it.toggleKey.equals(toggleKey, ignoreCase = true) }
            when (remoteFeatureToggle?.enabled) {
                true -> RemoteFeatureTogglesProvider.ToggleValue.ENABLED
                false -> RemoteFeatureTogglesProvider.ToggleValue.DISABLED
                null -> RemoteFeatureTogglesProvider.ToggleValue.NOT_SET
            }
        }
    }
}
