package io.gallero.sdk.documentdata

import io.gallero.sdk.documentdata.entity.RootDocumentType

// Compares a type name with the name of the root document type's underlying type
internal object DocumentTypeMatcher {
    /**
     * Matching is exact and case-sensitive; a null typeName never matches.
     */
    fun matchesTypeName(selfType: RootDocumentType, typeName: String?): Boolean {
        return typeName == selfType.type.name
    }
}
