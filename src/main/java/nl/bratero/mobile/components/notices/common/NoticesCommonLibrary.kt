package nl.bratero.mobile.components.notices.common

/**
 * Library constants for "Notices".
 */
public object NoticesCommonLibrary {

    /**
     * These three parts make up the dependency notation, for example
     * "nl.bratero.mobile.components:notices-common:0.11.0".
     */
    public const val GROUP_ID: String = "nl.bratero.mobile.components"
    public const val ARTIFACT_ID: String = "notices-common"
    public const val LIBRARY_VERSION: String = "0.11.0"

    /**
     * A string representation of the full library dependency name.
     * Usable in a Gradle build file like so:
     *```
     * implementation(NoticesCommonLibrary.getDependencyNotation())
     *```
     */
    public val dependencyNotation: String
        get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
