package nl.bratero.mobile.components.chat.fake

/**
 * Class with constants for the version of this library.
 */
public object ChatFakeLibrary {
  public const val GROUP_ID: String = "nl.bratero.mobile.components"
  public const val ARTIFACT_ID: String = "chat-fake"
  public const val LIBRARY_VERSION: String = "0.11.0"

  public fun getDependencyNotation(): String {
    // Builds the Maven-style coordinate, e.g. "nl.bratero.mobile.components:chat-fake:0.11.0", from
    // the three constants above.
    return "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
  }
}
