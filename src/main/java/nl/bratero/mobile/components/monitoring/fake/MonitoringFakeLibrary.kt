/*
 * Exposes the monitoring-fake library's coordinates as constants, which getDependencyNotation
 * joins with colons.
 */
package nl.bratero.mobile.components.monitoring.fake

object MonitoringFakeLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "monitoring-fake"

    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Returns "nl.bratero.mobile.components:monitoring-fake:0.11.0" as the dependency notation.
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
