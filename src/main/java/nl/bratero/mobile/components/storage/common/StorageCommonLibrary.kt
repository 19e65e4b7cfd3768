/*
 * Holds the Maven coordinates of the storage-common library as constants and joins them into one
 * dependency string.
 */
package nl.bratero.mobile.components.storage.common

public object StorageCommonLibrary {
    public const val GROUP_ID: String = "nl.bratero.mobile.components"
    public const val ARTIFACT_ID: String = "storage-common"
    /**
     * Changing this also changes the string getDependencyNotation returns.
     */
    public const val LIBRARY_VERSION: String = "0.11.0"

    /**
     * Gives "nl.bratero.mobile.components:storage-common:0.11.0", the Gradle group:artifact:version
     * form.
     */
    public fun getDependencyNotation(): String =
        "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
