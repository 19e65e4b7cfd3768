/*
 * Holds the client certificate library's group, artifact and version constants and joins them,
 * colon-separated, into one dependency coordinate.
 */
package nl.bratero.mag.clientcertificate

public object MagClientCertificate {
    public const val GROUP_ID: String = "nl.bratero"
    public const val ARTIFACT_ID: String = "mag-clientcertificate"
    public const val LIBRARY_VERSION: String = "1.0.0"
    
    /**
     * Yields "group:artifact:version", here "nl.bratero:mag-clientcertificate:1.0.0".
     */
    public fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
