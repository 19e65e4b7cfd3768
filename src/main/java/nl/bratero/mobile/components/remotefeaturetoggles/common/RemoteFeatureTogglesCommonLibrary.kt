package nl.bratero.mobile.components.remotefeaturetoggles.common

/** Library constants for "RemoteFeatureToggles". */
public object RemoteFeatureTogglesCommonLibrary {

    /**
     * Joined by dependencyNotation into "group:artifact:version"; changing any part changes the
     * coordinate Gradle resolves.
     */
    public const val GROUP_ID: String = "nl.bratero.mobile.components"
    public const val ARTIFACT_ID: String = "remotefeaturetoggles-common"
    public const val LIBRARY_VERSION: String = "0.11.0"

    /**
     * A string representation of the full library dependency name.
     * Usable in a Gradle build file like so:
     * ```
     * runtimeOnly(RemoteFeatureTogglesCommonLibrary.getDependencyNotation())
     * ```
     */
    public val dependencyNotation: String
        get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
