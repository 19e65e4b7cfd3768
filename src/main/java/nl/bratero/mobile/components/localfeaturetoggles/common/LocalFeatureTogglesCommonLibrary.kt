/*
 * Publishes the local feature toggle common library's coordinates as constants, which
 * getDependencyNotation combines into a single dependency string.
 */
package nl.bratero.mobile.components.localfeaturetoggles.common

object LocalFeatureTogglesCommonLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "localfeaturetoggles-common"

    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Returns "group:artifact:version", here
     * "nl.bratero.mobile.components:localfeaturetoggles-common:0.11.0".
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
