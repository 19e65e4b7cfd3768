/*
 * Holds the java-wrapper artifact's group, name and version as compile-time constants and joins
 * them into one dependency string.
 */
package nl.bratero.mobile.components.java.wrapper

object JavaWrapperLibrary {
    const val GROUP_ID = "nl.bratero.mobile.components"
    const val ARTIFACT_ID = "java-wrapper"

    const val LIBRARY_VERSION = "0.11.0"
    /**
     * Returns "group:artifact:version", here "nl.bratero.mobile.components:java-wrapper:0.11.0".
     */
    fun getDependencyNotation(): String = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
