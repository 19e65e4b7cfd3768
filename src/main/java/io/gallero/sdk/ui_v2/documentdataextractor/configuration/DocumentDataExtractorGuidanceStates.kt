package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Text guidance for the user if DocumentDataExtractor doesn't see a document.
 * With this parameter you can customize the guidance text shown to the user while scanning the document.
 *
 * @param noDocumentFound String shown to user if no document found
 * @param scanningProgress String shown to user if there is a document but its contents were not yet recognized
 * @param tooDark String shown to user if it's too dark for the document to be detected
 * @param tooSmall String shown to user if document is too small
 * @param badPerspective String shown to user if document is placed in a wrong orientation
 */
@Parcelize
data class DocumentDataExtractorGuidanceStates(
    var noDocumentFound: String = "?documentUserGuidanceNoDocumentFound",
    var scanningProgress: String = "?documentUserGuidanceScanningProgress",
    var tooDark: String = "?documentUserGuidanceTooDark",
    var tooSmall: String = "?documentUserGuidanceTooSmall",
    var badPerspective: String = "?documentUserGuidanceBadPerspective"
) : Parcelable {
    /**
     * Every call to default() returns a new instance, so callers can mutate it freely.
     */
    companion object {
        @JvmStatic
        fun default() = DocumentDataExtractorGuidanceStates()
    }

    /**
     * A key that is absent falls back to the default text, but a key that is present with a
     * non-String value throws ClassCastException; the defaults here must stay in step with the
     * primary constructor's.
     */
    constructor(source: Map<String, Any>) : this(
        noDocumentFound = if (source.containsKey("noDocumentFound")) source["noDocumentFound"] as String else "?documentUserGuidanceNoDocumentFound",
        scanningProgress = if (source.containsKey("scanningProgress")) source["scanningProgress"] as String else "?documentUserGuidanceScanningProgress",
        tooDark = if (source.containsKey("tooDark")) source["tooDark"] as String else "?documentUserGuidanceTooDark",
        tooSmall = if (source.containsKey("tooSmall")) source["tooSmall"] as String else "?documentUserGuidanceTooSmall",
        badPerspective = if (source.containsKey("badPerspective")) source["badPerspective"] as String else "?documentUserGuidanceBadPerspective"
    )
    /**
     * Delegates to the map constructor, so a JSON object missing some keys still yields the
     * default text for those fields.
     */
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * The config argument is not read here; all five strings are always written, default or not,
     * so the output round-trips through the JSON constructor.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("noDocumentFound", noDocumentFound)
        put("scanningProgress", scanningProgress)
        put("tooDark", tooDark)
        put("tooSmall", tooSmall)
        put("badPerspective", badPerspective)
    }

    /**
     * Strings are immutable, so copying the references gives an independent instance whose var
     * fields can be reassigned without affecting this one.
     */
    fun clone(): DocumentDataExtractorGuidanceStates = DocumentDataExtractorGuidanceStates(
        noDocumentFound, scanningProgress, tooDark, tooSmall, badPerspective
    )
}
