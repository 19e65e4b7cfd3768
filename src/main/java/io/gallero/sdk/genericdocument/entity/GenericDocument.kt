/*
 * Models a recognized document as a tree: a GenericDocument has a type, its own fields, child
 * documents and a confidence. Every class here reads a map in a secondary constructor and writes
 * the same keys in toJson. A JSONObject from toJson, read back through toMap, therefore rebuilds
 * an equal tree. GenericDocument recurses into its children in both directions. A field with no
 * text value or no common type stores JSONObject.NULL in the JSON, and the Field constructor turns
 * it back into null.
 */
package io.gallero.sdk.genericdocument.entity

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Type of a [GenericDocument] or a [Field].
 *
 * @param name short type name, e.g. "AUSCheck" or "AccountNumber"
 * @param fullName type name with the names of the parent types, e.g. "AUSCheck.AccountNumber"
 * @param normalizedName full name with list indices left out
 */
@Parcelize
data class GenericDocumentType(
    val name: String,
    val fullName: String = name,
    val normalizedName: String = fullName
) : Parcelable {

    /** "name" is required, the other names default to it. */
    constructor(source: Map<String, Any?>) : this(
        source.getValue("name") as String,
        (source["fullName"] ?: source.getValue("name")) as String,
        (source["normalizedName"] ?: source["fullName"] ?: source.getValue("name")) as String
    )

    /**
     * All three names are written even when they equal name, so JSON produced here never needs the
     * reading constructor's fallbacks. config is not read.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        it.put("name", name)
        it.put("fullName", fullName)
        it.put("normalizedName", normalizedName)
    }
}

/**
 * Recognized text of a field and how confident the recognition is (0.0 to 1.0).
 */
@Parcelize
data class OcrValue(val text: String, val confidence: Double = 1.0) : Parcelable {

    /**
     * Text is required: getValue throws NoSuchElementException when it is missing. A missing
     * confidence means 1.0, while a confidence key holding null fails the Number cast.
     */
    constructor(source: Map<String, Any?>) : this(
        source.getValue("text") as String,
        if (source.containsKey("confidence")) (source["confidence"] as Number).toDouble() else 1.0
    )

    /**
     * Confidence is written as a double; config is not read.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        it.put("text", text)
        it.put("confidence", confidence)
    }
}

/**
 * One field of a [GenericDocument].
 *
 * @param type the field's type
 * @param value the recognized value, null when the field has no text (e.g. a photo)
 * @param commonType the SDK-wide meaning of the field, when it has one
 */
@Parcelize
data class Field(
    val type: GenericDocumentType,
    val value: OcrValue? = null,
    val commonType: CommonFieldType? = null
) : Parcelable {

    /**
     * An absent key and a JSON null both give null for value and commonType. The takeIf is needed
     * because JSONObject.NULL in a map is an object, not Kotlin null, so it would fail the cast to
     * Map or String.
     */
    constructor(source: Map<String, Any?>) : this(
        GenericDocumentType(source.getValue("type") as Map<String, Any?>),
        source["value"]?.takeIf { it != JSONObject.NULL }?.let { OcrValue(it as Map<String, Any?>) },
        source["commonType"]?.takeIf { it != JSONObject.NULL }?.let { CommonFieldType.fromJson(it as String) }
    )

    /**
     * Null parts are written as JSONObject.NULL rather than left out, so every key is present. The
     * constructor above accepts both forms.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        it.put("type", type.toJson(config))
        it.put("value", value?.toJson(config) ?: JSONObject.NULL)
        it.put("commonType", commonType?.toJson() ?: JSONObject.NULL)
    }
}

/**
 * A recognized document: a typed tree of fields and child documents, produced by the recognizers
 * and by the barcode document parser and read through the typed wrappers
 * ([io.gallero.genericdocument.entity.GenericDocumentWrapper]).
 */
@Parcelize
data class GenericDocument(
    val type: GenericDocumentType,
    val fields: List<Field> = listOf(),
    val children: List<GenericDocument> = listOf(),
    val confidence: Double = 1.0
) : Parcelable, AutoCloseable {

    /** Reads what [toJson] writes; "type" is required, the lists default to empty. */
    constructor(source: Map<String, Any?>) : this(
        GenericDocumentType(source.getValue("type") as Map<String, Any?>),
        (source["fields"] as List<Map<String, Any?>>?)?.map { Field(it) } ?: listOf(),
        (source["children"] as List<Map<String, Any?>>?)?.map { GenericDocument(it) } ?: listOf(),
        if (source.containsKey("confidence")) (source["confidence"] as Number).toDouble() else 1.0
    )

    /**
     * Reads the JSON through toMap and the map constructor, so the two constructors accept the
     * same keys and defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /** Deep copy: the fields and children are copied as well. */
    fun clone(): GenericDocument = GenericDocument(type.copy(), fields.map { it.copy() }, children.map { it.clone() }, confidence)

    /**
     * Each field and child is serialized with the same config, so one call writes the whole tree.
     * Empty lists become empty arrays, not missing keys.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also { json ->
        json.put("type", type.toJson(config))
        json.put("fields", JSONArray().also { array -> fields.forEach { array.put(it.toJson(config)) } })
        // Children are written recursively with their own fields and children, in list order, so
        // the order survives a round trip.
        json.put("children", JSONArray().also { array -> children.forEach { array.put(it.toJson(config)) } })
        json.put("confidence", confidence)
    }

    /** The document holds no native resources; closing it releases nothing. */
    override fun close() {
    }
}
