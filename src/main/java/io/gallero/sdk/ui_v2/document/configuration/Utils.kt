/*
 * Reflection helpers turn every declared String field of a localization object into a map from
 * field name to current value.
 */
package io.gallero.sdk.ui_v2.document.configuration

fun DocumentScannerTextLocalization.mappedStrings(): Map<String, String> {
    val mapping = mutableMapOf<String, String>()
    for (field in DocumentScannerTextLocalization::class.java.declaredFields) {
        // Access is opened so private backing fields can be read, then closed again after each
        // field. Non-String fields are skipped.
        field.isAccessible = true
        if (field.type == String::class.java) {
            mapping[field.name] = field[this] as String
        }
        field.isAccessible = false
    }
    return mapping
}

fun CroppingTextLocalization.mappedStrings(): Map<String, String> {
    val mapping = mutableMapOf<String, String>()
    for (field in CroppingTextLocalization::class.java.declaredFields) {
        field.isAccessible = true
        if (field.type == String::class.java) {
            mapping[field.name] = field[this] as String
        }
        field.isAccessible = false
    }
    return mapping
}
