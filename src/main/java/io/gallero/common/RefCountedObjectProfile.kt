package io.gallero.common

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Represents common information for an object subject to the reference counting. Immutable (!) and parcelable.
 */
@Parcelize
data class RefCountedObjectProfile(
    /**
     * Unique id of the object.
     */
    val uniqueId: String,

    /**
     * JVM timestamp of the first object creation.
     */
    val timestampCreated: Long,

    /**
     * Amount of "strong" (i.e. in JVM) references to the object.
     */
    val strongReferences: Int = 0,

    /**
     * Amount of "serialized" (i.e. in native code) refs to the object.
     */
    val serializedReferences: Int = 0
) : Parcelable {

    /** Makes a copy (this object is immutable) */
    fun clone() = RefCountedObjectProfile(uniqueId, timestampCreated, strongReferences, serializedReferences)

    /**
     * uniqueId and timestampCreated are required and throw if absent; missing reference counts
     * default to 0. Numbers are accepted as any Number, so a JSON integer or long both work.
     */
    constructor(source: Map<String, Any>) :
        this(
            source.getValue("uniqueId") as String,
            (source.getValue("timestampCreated") as Number).toLong(),
            if (source.containsKey("strongReferences")) (source["strongReferences"] as Number).toInt() else 0,
            if (source.containsKey("serializedReferences")) (source["serializedReferences"] as Number).toInt() else 0
        )

    /**
     * Goes through the map constructor, so the same required keys and defaults apply.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes the same four keys the map constructor reads, so the output round-trips; config is
     * not consulted.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        it.put("uniqueId", uniqueId)
        it.put("timestampCreated", timestampCreated)
        it.put("strongReferences", strongReferences)
        it.put("serializedReferences", serializedReferences)
    }
}
