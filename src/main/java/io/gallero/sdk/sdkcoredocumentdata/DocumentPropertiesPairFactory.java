/*
 * Pairs a key with a new DocumentProperties built from the document type; the key is the second
 * argument but the Pair's first element.
 */
package io.gallero.sdk.sdkcoredocumentdata;

import io.gallero.genericdocument.entity.DocumentProperties;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class DocumentPropertiesPairFactory {

    public static
    Pair<String, DocumentProperties>
    createDocumentPropertiesPair(String documentType, String key) {
        return TuplesKt.to(key, new DocumentProperties(documentType));
    }
}
