/*
 * Holds the library's coordinates as constants and joins them into one dependency string.
 */
package nl.bratero.mobile.components.utilities

public object UtilitiesLibrary {
    public const val GROUP_ID: String = "nl.bratero.mobile.components"
    public const val ARTIFACT_ID: String = "utilities"
    public const val LIBRARY_VERSION: String = "0.11.0"

    /**
     * Rebuilt on each read, e.g. "nl.bratero.mobile.components:utilities:0.11.0".
     */
    public val dependencyNotation: String
        get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
