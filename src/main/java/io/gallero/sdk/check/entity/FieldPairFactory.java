/*
 * Builds a key-first pair whose second element is a FieldProperties made from the value and
 * display state.
 */
package io.gallero.sdk.check.entity;

import io.gallero.genericdocument.entity.FieldProperties;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FieldPairFactory {

    public static Pair createFieldPair(String value, FieldProperties.DisplayState displayState, String key) {
        return TuplesKt.to(key, new FieldProperties(value, displayState));
    }
}
