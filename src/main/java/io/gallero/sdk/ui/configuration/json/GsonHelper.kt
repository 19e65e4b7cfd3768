/*
 * Builds a Gson whose only custom rule maps JsonColor to and from a bare JSON string holding its
 * value; each call creates a new instance.
 */
package io.gallero.sdk.ui.configuration.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The Gson that reads and writes the screens' JSON configurations: colours are written as strings.
 */
object GsonHelper {

    fun prepareGson(): Gson = GsonBuilder()
        .registerTypeAdapter(JsonColor::class.java, object : TypeAdapter<JsonColor>() {
            override fun write(out: JsonWriter, value: JsonColor?) {
                if (value == null) out.nullValue() else out.value(value.value)
            }

            // The string is not checked here; a malformed colour only fails later, when toSdk
            // parses it.
            override fun read(reader: JsonReader): JsonColor = JsonColor(reader.nextString())
        }.nullSafe())
        .create()
}
