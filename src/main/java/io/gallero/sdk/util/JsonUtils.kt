/*
 * Loads default screen settings from assets and deep-merges caller parameter maps into them. The
 * merge walks the source recursively and writes into the target in place, so nested target maps
 * are changed, not replaced.
 */
package io.gallero.sdk.util

import android.content.Context
import java.io.BufferedReader

/**
 * A reader of the JSON file [assetFileName] in the app's assets (the screens' default settings).
 */
fun getJsonReader(context: Context, assetFileName: String): BufferedReader =
    context.assets.open(assetFileName).bufferedReader()

/**
 * Merges these parameters into [target]: each key of this map replaces the one in [target], and
 * nested maps are merged key by key, so keys that this map leaves out keep their target values.
 * [target] must be mutable (the maps that Gson makes are).
 */
fun Map<String, Any?>.updateParameters(target: Map<String, Any?>) {
    // Kotlin's Map and MutableMap are both java.util.Map at runtime, so this cast never fails; a
    // read-only target fails only at its first write.
    @Suppress("UNCHECKED_CAST")
    val mutableTarget = target as MutableMap<String, Any?>
    forEach { (key, value) ->
        val existing = mutableTarget[key]
        // The merge recurses only when both sides are maps, so {a:{x:1}} merged into {a:{x:0,y:2}}
        // gives {a:{x:1,y:2}}. A map placed over a missing or non-map value, a list, or a null is
        // stored as it is.
        if (value is Map<*, *> && existing is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            (value as Map<String, Any?>).updateParameters(existing as Map<String, Any?>)
        } else {
            mutableTarget[key] = value
        }
    }
}

/**
 * Function form of [Map.updateParameters]: merges [source] into [target].
 */
@JvmName("updateParametersOf")
fun updateParameters(source: Map<String, Any?>, target: Map<String, Any?>) = source.updateParameters(target)
