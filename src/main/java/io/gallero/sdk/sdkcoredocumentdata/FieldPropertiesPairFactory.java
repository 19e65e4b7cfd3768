/*
 * Pairs a field name, the last argument, as the Pair's first element with a new FieldProperties
 * holding the label and display state.
 */
package io.gallero.sdk.sdkcoredocumentdata;

import io.gallero.genericdocument.entity.FieldProperties;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FieldPropertiesPairFactory {

    public static Pair<String, FieldProperties>
    createFieldPropertiesPair(final String localisedLabel,
                              final FieldProperties.DisplayState displayState,
                              final String name) {
        return TuplesKt.to(name,
                new FieldProperties(localisedLabel, displayState));
    }
}
