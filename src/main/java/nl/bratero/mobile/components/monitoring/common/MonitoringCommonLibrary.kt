/*
 * Gives the monitoring-common library's group, artifact and version as constants and joins them
 * into its dependency notation.
 */
package nl.bratero.mobile.components.monitoring.common

object MonitoringCommonLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "monitoring-common"

    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Returns "nl.bratero.mobile.components:monitoring-common:0.11.0" as the dependency notation.
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
