package nl.bratero.mobile.components.chat.ui

/**
 * Globally available metadata about the Chat UI library.
 */
public object ChatUiLibrary {

    /**
     * Combined with the group and artifact ids into dependencyNotation, giving
     * "nl.bratero.mobile.components:chat-ui:0.11.0".
     */
    public const val LIBRARY_VERSION: String = "0.11.0"
    public const val GROUP_ID: String = "nl.bratero.mobile.components"
    public const val ARTIFACT_ID: String = "chat-ui"

    public val dependencyNotation: String
        get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
