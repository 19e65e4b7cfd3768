/*
 * Exposes the library's Maven group, artifact and version as compile-time constants and joins them
 * into a single dependency coordinate string.
 */
package nl.bratero.mag.authorization.helper

public object MagAuthorizationHelper {
    public const val GROUP_ID: String = "nl.bratero"
    public const val ARTIFACT_ID: String = "mag-authorization-helper"
    public const val LIBRARY_VERSION: String = "1.0.0"
    
    /**
     * Builds the Maven-style coordinate, e.g. "nl.bratero:mag-authorization-helper:1.0.0".
     */
    public fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
