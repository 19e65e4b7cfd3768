/*
 * Keeps this artifact's group, name and version as constants for building its dependency notation.
 */
package nl.bratero.mobile.components.legacy.android.mag.authorization.helper

object MagAuthorizationHelperLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "legacy-android-mag-authorization-helper"

    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Joins all three constants with colons.
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
