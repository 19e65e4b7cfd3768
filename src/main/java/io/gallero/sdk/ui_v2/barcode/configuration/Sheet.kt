/*
 * Holds the settings for a sheet: its mode, collapsed height and list button. It can build them
 * from a map or JSON, write them to JSON, copy them, and send them through a Parcel. The map
 * constructor reads each key only when it is present and otherwise uses the same defaults as the
 * primary constructor. The JSON constructor turns the object into a map first. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BadgedButton
import org.json.JSONObject

data class Sheet(
        var mode: SheetMode = SheetMode.COLLAPSED_SHEET,
        var collapsedVisibleHeight: CollapsedVisibleHeight = CollapsedVisibleHeight.SMALL,
        var listButton: BadgedButton = BadgedButton()): Parcelable {

    /**
     * A key that is present but holds null or a value of the wrong type fails its cast and throws;
     * it does not fall back to the default.
     */
    constructor(source: Map<String, Any?>): this(
            mode = if (source.containsKey("mode")) SheetMode.fromJson(source["mode"] as String) else SheetMode.COLLAPSED_SHEET,
            collapsedVisibleHeight = if (source.containsKey("collapsedVisibleHeight")) CollapsedVisibleHeight.fromJson(source["collapsedVisibleHeight"] as String) else CollapsedVisibleHeight.SMALL,
            listButton = if (source.containsKey("listButton")) BadgedButton(source["listButton"] as Map<String, Any?>) else BadgedButton()
    )

    constructor(json: JSONObject): this(json.toMap())


    /**
     * The enum values are shared as they are; only the list button goes through its own clone().
     */
    fun clone(): Sheet {
        return Sheet(
            mode = mode,
            collapsedVisibleHeight = collapsedVisibleHeight,
            listButton = listButton.clone())
    }

    /**
     * Uses the same keys that the map constructor reads; enums are written as their constant
     * names.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val ret = JSONObject()
        ret.put("mode", mode.toJson())
        ret.put("collapsedVisibleHeight", collapsedVisibleHeight.toJson())
        ret.put("listButton", listButton.toJson(config))
        return ret
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: mode name, then height name, then button. Writing the enums as names lets
     * createFromParcel rebuild them with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.mode.name)
        out.writeString(this.collapsedVisibleHeight.name)
        out.writeParcelable(this.listButton, flags)
    }

    class Creator : Parcelable.Creator<Sheet> {
        /**
         * readString()!! throws if a null string was read, and valueOf throws on a name with no
         * matching constant.
         */
        override fun createFromParcel(parcel: Parcel): Sheet {
            return Sheet(
                    mode = SheetMode.valueOf(parcel.readString()!!),
                    collapsedVisibleHeight = CollapsedVisibleHeight.valueOf(parcel.readString()!!),
                    listButton = parcel.readParcelable<BadgedButton>(Sheet::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Sheet?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sheet> = Creator()

        @JvmStatic
        fun default(): Sheet {
            return Sheet()
        }
    }
}
