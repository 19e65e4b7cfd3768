/*
 * Holds this library's Maven coordinates; dependencyNotation joins group, artifact and version
 * with colons each time it is read.
 */
package nl.bratero.mobile.components.analytics.common

object AnalyticsCommonLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "analytics-common"
    const val LIBRARY_VERSION = "0.11.0"

    /**
     * For example "nl.bratero.mobile.components:analytics-common:0.11.0".
     */
    val dependencyNotation: String
        get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
