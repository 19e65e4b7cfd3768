/*
 * Holds the error dialog's two texts and two buttons and moves them between three forms: a map or
 * JSONObject read key by key, a JSONObject written by toJson, and a Parcel. The default texts are
 * "?"-prefixed keys of the localization texts. writeToParcel and CREATOR must keep the same order
 * (title, subtitle, retry, cancel), because the parcel stores no field names.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * What the barcode info dialog shows when the mapping of a barcode failed.
 *
 * @property title The title.
 * @property subtitle The explanation.
 * @property retryButton The button that maps the barcode again.
 * @property cancelButton The button that closes the dialog.
 */
data class BarcodeItemErrorState(
    var title: StyledText = StyledText(text = "?barcodeInfoMappingErrorStateTitle"),
    var subtitle: StyledText = StyledText(text = "?barcodeInfoMappingErrorStateSubtitle"),
    var retryButton: ButtonConfiguration = ButtonConfiguration(text = "?barcodeInfoMappingErrorStateRetryButton"),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(text = "?barcodeInfoMappingErrorStateCancelButton"),
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this() {
        // An absent key keeps the default. A present key must hold a map; null or any other type
        // fails the cast and throws.
        if (source.containsKey("title")) title = StyledText(source["title"] as Map<String, Any?>)
        if (source.containsKey("subtitle")) subtitle = StyledText(source["subtitle"] as Map<String, Any?>)
        if (source.containsKey("retryButton")) retryButton = ButtonConfiguration(source["retryButton"] as Map<String, Any?>)
        if (source.containsKey("cancelButton")) cancelButton = ButtonConfiguration(source["cancelButton"] as Map<String, Any?>)
    }

    /**
     * toMap turns the JSON into the map form, so JSON input follows exactly the same key rules as
     * map input.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The config is passed down to every nested part, so one setting shapes the whole JSON tree.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("title", title.toJson(config))
        put("subtitle", subtitle.toJson(config))
        put("retryButton", retryButton.toJson(config))
        put("cancelButton", cancelButton.toJson(config))
    }

    /**
     * Clones each part through its own clone, so the new instance does not share the nested
     * objects with this one.
     */
    fun clone(): BarcodeItemErrorState =
        BarcodeItemErrorState(title.clone(), subtitle.clone(), retryButton.clone(), cancelButton.clone())

    override fun describeContents(): Int = 0

    /**
     * Each part writes its own fields in turn; CREATOR reads them back with the matching creators
     * in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        subtitle.writeToParcel(dest, flags)
        retryButton.writeToParcel(dest, flags)
        cancelButton.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeItemErrorState> {
            override fun createFromParcel(source: Parcel): BarcodeItemErrorState = BarcodeItemErrorState(
                StyledText.CREATOR.createFromParcel(source),
                StyledText.CREATOR.createFromParcel(source),
                ButtonConfiguration.CREATOR.createFromParcel(source),
                ButtonConfiguration.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<BarcodeItemErrorState?> = arrayOfNulls(size)
        }
    }
}
