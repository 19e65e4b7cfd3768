/*
 * Stores this library's group, artifact and version constants and joins them into a
 * colon-separated coordinate.
 */
package nl.bratero.mobile.components.legacy.android.mag.clientcertificate

object MagClientCertificateLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "legacy-android-mag-clientcertificate"

    const val LIBRARY_VERSION = "0.11.0"
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
