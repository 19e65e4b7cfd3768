package io.gallero.sdk.analytics

/**
 * Receives the SDK's usage events; handed to the screens through the DI graph.
 */
interface IGalleroAnalyticsTracker

/**
 * Gives access to the SDK's analytics ([GalleroSDK.getAnalyticsManager]).
 */
interface IGalleroAnalyticsManager
