/*
 * Holds the core library's group, artifact and version constants, which are colon-joined into one
 * dependency coordinate on request.
 */
package nl.bratero.mag.core

public object MagCore {
    public const val GROUP_ID: String = "nl.bratero"
    public const val ARTIFACT_ID: String = "mag-core"
    public const val LIBRARY_VERSION: String = "1.0.0"
    
    /**
     * Produces "nl.bratero:mag-core:1.0.0" from the three constants.
     */
    public fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
