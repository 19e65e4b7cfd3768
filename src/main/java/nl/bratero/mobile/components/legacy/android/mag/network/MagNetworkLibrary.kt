/*
 * Exposes this library's coordinates as constants and as one colon-joined dependency string.
 */
package nl.bratero.mobile.components.legacy.android.mag.network

object MagNetworkLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "legacy-android-mag-network"

    /**
     * The notation reads this constant, so bumping it updates the string.
     */
    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Returns "nl.bratero.mobile.components:legacy-android-mag-network:0.11.0" for use as a
     * dependency notation.
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
