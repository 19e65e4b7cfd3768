/*
 * Holds the barcode scanner's settings as mutable properties and converts them between a Map or
 * JSONObject, a JSONObject built by toJson, and an Android Parcel. The map constructor reads each
 * known key only when it is present and otherwise takes the value from a fresh default instance,
 * so partial input is filled in field by field. writeToParcel and createFromParcel walk the fields
 * in one fixed order, with each list written as a count followed by enum names. clone copies the
 * two list properties so the copy does not share those list objects with the original.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.barcode.AustraliaPostCustomerFormat
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.Gs1Handling
import io.gallero.sdk.barcode.MsiPlesseyChecksumAlgorithm
import io.gallero.sdk.barcode.UpcEanExtensionBehavior
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * A configuration POJO object for the Barcode Scanner feature.
 */
data class BarcodeScannerConfiguration(
        var extractedDocumentFormats: List<BarcodeDocumentFormat> = listOf(
                BarcodeDocumentFormat.AAMVA,
                BarcodeDocumentFormat.BOARDING_PASS,
                BarcodeDocumentFormat.DE_MEDICAL_PLAN,
                BarcodeDocumentFormat.MEDICAL_CERTIFICATE,
                BarcodeDocumentFormat.ID_CARD_PDF_417,
                BarcodeDocumentFormat.SEPA,
                BarcodeDocumentFormat.SWISS_QR,
                BarcodeDocumentFormat.VCARD,
                BarcodeDocumentFormat.GS1,
                BarcodeDocumentFormat.HIBC
        ),
        var onlyAcceptDocuments: Boolean = false,
        var extensions: UpcEanExtensionBehavior = UpcEanExtensionBehavior.ALLOW_ANY,
        var barcodesRegexFilter: String = "",
        var minimumSizeScore: Double = 0.0,
        var minimumTextLength: Int = 0,
        var maximumTextLength: Int = 0,
        var minimum1DBarcodesQuietZone: Int = 10,
        var stripCheckDigits: Boolean = false,
        var useIATA2OF5Checksum: Boolean = true,
        var useCode11Checksum: Boolean = true,
        var barcodeFormats: List<BarcodeFormat> = listOf(
                BarcodeFormat.AZTEC,
                BarcodeFormat.CODABAR,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_128,
                BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.DATABAR,
                BarcodeFormat.DATABAR_EXPANDED,
                BarcodeFormat.DATABAR_LIMITED,
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.ITF,
                BarcodeFormat.MICRO_QR_CODE,
                BarcodeFormat.PDF_417,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E
        ),
        var msiPlesseyChecksumAlgorithm: MsiPlesseyChecksumAlgorithm = MsiPlesseyChecksumAlgorithm.MOD_10,
        var australiaPostCustomerFormat: AustraliaPostCustomerFormat = AustraliaPostCustomerFormat.ALPHA_NUMERIC,
        var lowPowerMode: Boolean = false,
        var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
        var returnBarcodeImage: Boolean = true
) : Parcelable {

  // Holds the default factory and the Parcelable creator that Android looks up by the name
  // CREATOR.
  companion object {
    /**
     * Returns a default configuration.
     */
    @JvmStatic
    fun default(): BarcodeScannerConfiguration = BarcodeScannerConfiguration()

    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeScannerConfiguration> = object : Parcelable.Creator<BarcodeScannerConfiguration> {
      // Reads values strictly in the order writeToParcel wrote them, and each read is passed as
      // the matching positional constructor argument, so adding or reordering a field means
      // changing both methods the same way.
      override fun createFromParcel(p: Parcel): BarcodeScannerConfiguration {
        return BarcodeScannerConfiguration(
                mutableListOf<BarcodeDocumentFormat>().also {
                  // The count written before the list tells how many enum names follow; for two
                  // formats the parcel holds 2 and then two strings.
                  val size = p.readInt()
                  for (i in 0 until size) {
                    // valueOf throws IllegalArgumentException if a name does not match a constant,
                    // and the !! throws if a null string was read.
                    it.add(BarcodeDocumentFormat.valueOf(p.readString()!!))
                  }
                },
                p.readInt() != 0,
                UpcEanExtensionBehavior.valueOf(p.readString()!!),
                p.readString()!!,
                p.readDouble(),
                p.readInt(),
                p.readInt(),
                p.readInt(),
                p.readInt() != 0,
                p.readInt() != 0,
                p.readInt() != 0,
                mutableListOf<BarcodeFormat>().also {
                  // Same count-then-names layout as the document format list, read at the position
                  // writeToParcel gave it after the three boolean ints.
                  val size = p.readInt()
                  for (i in 0 until size) {
                    // Each name goes through BarcodeFormat.valueOf, so a renamed enum constant
                    // breaks reading parcels written before the rename.
                    it.add(BarcodeFormat.valueOf(p.readString()!!))
                  }
                },
                MsiPlesseyChecksumAlgorithm.valueOf(p.readString()!!),
                AustraliaPostCustomerFormat.valueOf(p.readString()!!),
                p.readInt() != 0,
                Gs1Handling.valueOf(p.readString()!!),
            p.readInt() != 0
        )
      }

      // Returns an array of nulls of the requested size.
      override fun newArray(size: Int): Array<BarcodeScannerConfiguration?> = arrayOfNulls(size)
    }
  }

  // Constructor from map
  constructor(source: Map<String, Any?>) : this(
          if (source.containsKey("extractedDocumentFormats")) (source["extractedDocumentFormats"] as List<String>).map { BarcodeDocumentFormat.fromJson(it) }.toList() else default().extractedDocumentFormats,
          if (source.containsKey("onlyAcceptDocuments")) source["onlyAcceptDocuments"] as Boolean else default().onlyAcceptDocuments,
          if (source.containsKey("extensions")) UpcEanExtensionBehavior.fromJson(source["extensions"] as String) else default().extensions,
          if (source.containsKey("barcodesRegexFilter")) source["barcodesRegexFilter"] as String else default().barcodesRegexFilter,
          if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else default().minimumSizeScore,
          if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else default().minimumTextLength,
          if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else default().maximumTextLength,
          if (source.containsKey("minimum1DBarcodesQuietZone")) (source["minimum1DBarcodesQuietZone"] as Number).toInt() else default().minimum1DBarcodesQuietZone,
          if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else default().stripCheckDigits,
          if (source.containsKey("useIATA2OF5Checksum")) source["useIATA2OF5Checksum"] as Boolean else default().useIATA2OF5Checksum,
          if (source.containsKey("useCode11Checksum")) source["useCode11Checksum"] as Boolean else default().useCode11Checksum,
          if (source.containsKey("barcodeFormats")) (source["barcodeFormats"] as List<String>).map { BarcodeFormat.fromJson(it) }.toList() else default().barcodeFormats,
          if (source.containsKey("msiPlesseyChecksumAlgorithm")) MsiPlesseyChecksumAlgorithm.fromJson(source["msiPlesseyChecksumAlgorithm"] as String) else default().msiPlesseyChecksumAlgorithm,
          if (source.containsKey("australiaPostCustomerFormat")) AustraliaPostCustomerFormat.fromJson(source["australiaPostCustomerFormat"] as String) else default().australiaPostCustomerFormat,
          if (source.containsKey("lowPowerMode")) source["lowPowerMode"] as Boolean else default().lowPowerMode,
          if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else default().gs1Handling,
          if (source.containsKey("returnBarcodeImage")) source["returnBarcodeImage"] as Boolean else default().returnBarcodeImage
  )

  // Converts the JSON object to a map and then applies the same per-key defaulting as the map
  // constructor.
  constructor(json: JSONObject) : this(json.toMap())

  // Writes every property under the same key the map constructor reads, with enums and list
  // elements turned into values by their own toJson methods.
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    val json = JSONObject()
    run {
      // Lists become JSON arrays in their current order; an empty list gives an empty array, not a
      // missing key.
      val array = JSONArray()
      this.extractedDocumentFormats.forEach {
        array.put(it.toJson())
      }
      json.put("extractedDocumentFormats", array)
    }
    json.put("onlyAcceptDocuments", this.onlyAcceptDocuments)
    json.put("extensions", this.extensions.toJson())
    json.put("barcodesRegexFilter", this.barcodesRegexFilter)
    json.put("minimumSizeScore", this.minimumSizeScore)
    json.put("minimumTextLength", this.minimumTextLength)
    json.put("maximumTextLength", this.maximumTextLength)
    json.put("minimum1DBarcodesQuietZone", this.minimum1DBarcodesQuietZone)
    json.put("stripCheckDigits", this.stripCheckDigits)
    json.put("useIATA2OF5Checksum", this.useIATA2OF5Checksum)
    json.put("useCode11Checksum", this.useCode11Checksum)
    run {
      val array = JSONArray()
      this.barcodeFormats.forEach {
        array.put(it.toJson())
      }
      json.put("barcodeFormats", array)
    }
    json.put("msiPlesseyChecksumAlgorithm", this.msiPlesseyChecksumAlgorithm.toJson())
    json.put("australiaPostCustomerFormat", this.australiaPostCustomerFormat.toJson())
    json.put("lowPowerMode", this.lowPowerMode)
    json.put("gs1Handling", this.gs1Handling.toJson())
    json.put("returnBarcodeImage", this.returnBarcodeImage)
    return json
  }

  // Returns 0 because the parcel holds only ints, doubles and strings and no file descriptors.
  override fun describeContents(): Int {
    return 0;
  }

  // Booleans are stored as ints, 1 for true and 0 for false, and createFromParcel turns them back
  // with != 0.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      // The list size is written before its elements so the reader knows how many names to
      // consume; an empty list writes only 0.
      writeInt(this@BarcodeScannerConfiguration.extractedDocumentFormats.size)
      this@BarcodeScannerConfiguration.extractedDocumentFormats.forEach {
        // Enum constants are stored by name rather than ordinal, so reordering constants keeps
        // parcels readable, but renaming one does not.
        writeString(it.name)
      }
      writeInt(if (this@BarcodeScannerConfiguration.onlyAcceptDocuments) 1 else 0)
      writeString(this@BarcodeScannerConfiguration.extensions.name)
      // A null string read back here would fail the !! in createFromParcel, but the property type
      // is non-null String.
      writeString(this@BarcodeScannerConfiguration.barcodesRegexFilter)
      writeDouble(this@BarcodeScannerConfiguration.minimumSizeScore)
      writeInt(this@BarcodeScannerConfiguration.minimumTextLength)
      writeInt(this@BarcodeScannerConfiguration.maximumTextLength)
      writeInt(this@BarcodeScannerConfiguration.minimum1DBarcodesQuietZone)
      writeInt(if (this@BarcodeScannerConfiguration.stripCheckDigits) 1 else 0)
      writeInt(if (this@BarcodeScannerConfiguration.useIATA2OF5Checksum) 1 else 0)
      writeInt(if (this@BarcodeScannerConfiguration.useCode11Checksum) 1 else 0)
      // This second list sits after the three checksum and digit booleans; its position must match
      // the reader exactly.
      writeInt(this@BarcodeScannerConfiguration.barcodeFormats.size)
      this@BarcodeScannerConfiguration.barcodeFormats.forEach {
        writeString(it.name)
      }
      writeString(this@BarcodeScannerConfiguration.msiPlesseyChecksumAlgorithm.name)
      writeString(this@BarcodeScannerConfiguration.australiaPostCustomerFormat.name)
      writeInt(if (this@BarcodeScannerConfiguration.lowPowerMode) 1 else 0)
      writeString(this@BarcodeScannerConfiguration.gs1Handling.name)
      // Last value in the parcel, read by the final constructor argument in createFromParcel.
      writeInt(if (this@BarcodeScannerConfiguration.returnBarcodeImage) 1 else 0)
    }
  }

  /**
   * Returns a clone of this configuration object with copied lists.
   */
  public fun clone(): BarcodeScannerConfiguration = this.copy(
          extractedDocumentFormats = this.extractedDocumentFormats.toList(),
          barcodeFormats = this.barcodeFormats.toList()
  )

}
