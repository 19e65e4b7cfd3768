package nl.bratero.mobile.components.core

object coreLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "core"

    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Builds the Gradle coordinate from the constants, e.g.
     * "nl.bratero.mobile.components:core:0.11.0".
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
