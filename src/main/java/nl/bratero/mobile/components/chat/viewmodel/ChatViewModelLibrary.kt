package nl.bratero.mobile.components.chat.viewmodel

public object ChatViewModelLibrary {
    public const val GROUP_ID: String = "nl.bratero.mobile.components"
    public const val ARTIFACT_ID: String = "chat-viewmodel"
    public const val LIBRARY_VERSION: String = "0.11.0"

    /**
     * Built from the three constants above, so it reads
     * "nl.bratero.mobile.components:chat-viewmodel:0.11.0"; bump LIBRARY_VERSION to change it.
     */
    public val dependencyNotation: String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
