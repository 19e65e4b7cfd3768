package nl.bratero.mobile.components.chat.common

/**
 * Library identifiers and metadata
 */
object ChatCommonLibrary {
    /**
     * The version is part of dependencyNotation, so changing it changes the published coordinate.
     */
    const val LIBRARY_VERSION = "0.11.0"
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "chat-common"
    /**
     * Built as group, artifact and version joined by colons, e.g.
     * "nl.bratero.mobile.components:chat-common:0.11.0".
     */
    val dependencyNotation: String
        get() = "${GROUP_ID}:${ARTIFACT_ID}:${LIBRARY_VERSION}"
}
