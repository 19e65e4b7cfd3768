package nl.bratero.mobile.components.network.common

/**
 * Object that represents the Network Common library.
 *
 * This object provides the library's artifact ID to be used to import the library as a dependency
 * in the client codebase.
 */
object NetworkCommonLibrary {
    /**
     * Network Common library version.
     */
    const val LIBRARY_VERSION = "0.11.0"

    /**
     * The Group ID of the library.
     */
    const val GROUP_ID = "nl.bratero.mobile.components"

    /**
     * The Artifact ID of the library.
     */
    const val ARTIFACT_ID = "network-common"

    /**
     * The dependency notation for the library including the group, artifact, and version.
     */
    val dependencyNotation: String
        get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
