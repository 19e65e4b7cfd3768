/*
 * Keeps this library's group, artifact and version as compile-time constants and joins them into
 * one dependency string.
 */
package nl.bratero.mobile.components.chat.genesyscloud

object ChatGenesysCloudLibrary {

    const val GROUP_ID = "nl.bratero.mobile.components"

    const val ARTIFACT_ID = "chat-genesyscloud"

    /**
     * Changing this value also changes the string that getDependencyNotation returns.
     */
    const val LIBRARY_VERSION = "0.11.0"

    fun getDependencyNotation(): String {
        // Joined as group:artifact:version, for example
        // "nl.bratero.mobile.components:chat-genesyscloud:0.11.0".
        return "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
    }

}
