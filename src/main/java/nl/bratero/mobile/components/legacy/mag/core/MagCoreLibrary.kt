/*
 * Holds this artifact's coordinates; getDependencyNotation joins group, artifact and version with
 * colons.
 */
package nl.bratero.mobile.components.legacy.mag.core

object MagCoreLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "legacy-mag-core"

    const val LIBRARY_VERSION = "0.11.0"
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
