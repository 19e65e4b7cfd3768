/*
 * Holds the result of verifying a document, made of an overall status and four sub-reports, and
 * converts it between object, map/JSON and Android Parcel forms. Each conversion handles the
 * status itself and hands every sub-report to that sub-report's own constructor, toJson or
 * writeToParcel, always in the order consistency, semantics, suspicious data, invalid data. The
 * parcel constructor and writeToParcel must keep that order the same, because the sub-reports read
 * and write one shared parcel in turn.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * A document verification result.
 */
data class DocumentVerificationReport(
    /**
     * The overall verification status of the document.
     */
    val overallVerificationStatus: io.gallero.sdk.documentdata.DocumentVerificationStatus,

    /**
     * The consistency verification report.
     */
    val consistencyVerificationReport: io.gallero.sdk.documentdata.ConsistencyVerificationReport,

    /**
     * The semantics verification report.
     */
    val semanticsVerificationReport: io.gallero.sdk.documentdata.SemanticsVerificationReport,

    /**
     * The suspicious data verification report.
     */
    val suspiciousDataVerificationReport: io.gallero.sdk.documentdata.SuspiciousDataVerificationReport,

    /**
     * The invalid data verification report.
     */
    val invalidDataVerificationReport: io.gallero.sdk.documentdata.InvalidDataVerificationReport
) : Parcelable {
    /**
     * Reads the status by its enum name, then lets each sub-report's CREATOR consume its own data
     * from the same parcel. A missing status string fails on the non-null assertion, and a name
     * the enum does not know makes valueOf throw.
     */
    protected constructor(parcel: Parcel): this(
        io.gallero.sdk.documentdata.DocumentVerificationStatus.valueOf(parcel.readString()!!),
        ConsistencyVerificationReport.CREATOR.createFromParcel(parcel),
        SemanticsVerificationReport.CREATOR.createFromParcel(parcel),
        SuspiciousDataVerificationReport.CREATOR.createFromParcel(parcel),
        InvalidDataVerificationReport.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Every key is required: getValue throws when a key is absent, and a value of the wrong type
     * fails its cast. The status is parsed here with fromJson, not by enum name as in the parcel
     * form.
     */
    constructor(source: Map<String, Any?>): this(
        io.gallero.sdk.documentdata.DocumentVerificationStatus.fromJson(source.getValue("overallVerificationStatus") as String),
        io.gallero.sdk.documentdata.ConsistencyVerificationReport(source.getValue("consistencyVerificationReport") as Map<String, Any?>),
        io.gallero.sdk.documentdata.SemanticsVerificationReport(source.getValue("semanticsVerificationReport") as Map<String, Any?>),
        io.gallero.sdk.documentdata.SuspiciousDataVerificationReport(source.getValue("suspiciousDataVerificationReport") as Map<String, Any?>),
        io.gallero.sdk.documentdata.InvalidDataVerificationReport(source.getValue("invalidDataVerificationReport") as Map<String, Any?>)
    )

    constructor(json: JSONObject): this(json.toMap())

    /**
     * Clone this object.
     */
    fun clone_2(): io.gallero.sdk.documentdata.DocumentVerificationReport {
        // The status is passed on as it is, while each sub-report is rebuilt by its own clone or
        // deepCopy call.
        return io.gallero.sdk.documentdata.DocumentVerificationReport(
            overallVerificationStatus,
            consistencyVerificationReport.clone(),
            semanticsVerificationReport.deepCopy(),
            suspiciousDataVerificationReport.deepCopy(),
            invalidDataVerificationReport.clone(),
        )
    }

    /**
     * Writes all five keys under the same names the map constructor reads, so the result can be
     * fed back through the JSONObject constructor. The config is passed only to the sub-reports.
     */
    fun toJson(config : ToJsonConfiguration = ToJsonConfiguration.default_()) : JSONObject {
        return JSONObject().apply {
            put("overallVerificationStatus", overallVerificationStatus.toJson())
            put("consistencyVerificationReport", consistencyVerificationReport.toJson(config))
            put("semanticsVerificationReport", semanticsVerificationReport.toJson(config))
            put("suspiciousDataVerificationReport", suspiciousDataVerificationReport.toJson(config))
            put("invalidDataVerificationReport", invalidDataVerificationReport.toJson(config))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in exactly the order the parcel constructor reads. Reordering either side would make
     * the sub-reports read each other's data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
        parcel.writeString(overallVerificationStatus.name)
        consistencyVerificationReport.writeToParcel(parcel, flags)
        semanticsVerificationReport.writeToParcel(parcel, flags)
        suspiciousDataVerificationReport.writeToParcel(parcel, flags)
        invalidDataVerificationReport.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<io.gallero.sdk.documentdata.DocumentVerificationReport> = object : Parcelable.Creator<io.gallero.sdk.documentdata.DocumentVerificationReport> {
            override fun newArray(size: Int): Array<io.gallero.sdk.documentdata.DocumentVerificationReport?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): io.gallero.sdk.documentdata.DocumentVerificationReport = io.gallero.sdk.documentdata.DocumentVerificationReport(
                source
            )
        }
    }
}
