/*
 * Converts org.json trees into plain Kotlin maps and lists by recursion. toMap copies each key in
 * the order keys() yields it and passes every value to unwrapJsonValue, which descends into
 * objects and arrays. Scalars and JSONObject.NULL are returned unchanged, so map values are never
 * Kotlin null.
 */
package io.gallero.common

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts a [JSONObject] into a [Map] that the map constructors of the SDK's configuration and
 * result classes read. Nested objects become maps, arrays become lists; an explicit JSON null
 * stays [JSONObject.NULL], which those constructors compare against.
 */
fun JSONObject.toMap(): Map<String, Any> {
    val result = LinkedHashMap<String, Any>()
    keys().forEach { key -> result[key] = unwrapJsonValue(get(key)) }
    return result
}

/**
 * Function form of [JSONObject.toMap], used by the Java-style callers.
 */
@JvmName("jsonToMap")
fun toMap(json: JSONObject): Map<String, Any> = json.toMap()

private fun unwrapJsonValue(value: Any): Any = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { unwrapJsonValue(value.get(it)) }
    else -> value
}
