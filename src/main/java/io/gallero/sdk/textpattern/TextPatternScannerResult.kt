package io.gallero.sdk.textpattern

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * An object representing the initial result of the patternWithConfidence scanning of an image.
 * It consists of an array of word boxes. Word boxes can be of two types,
 * with basic info (`WordBox`) or with additional information (`SymbolBox`), depending on
 * configuration parameters.
 */

data class TextPatternScannerResult constructor(
        /**
         * raw recognized text
         */
        val rawText: String,
        /**
         * word Boxes array with additional info, sorted by line
         */
        val wordBoxes: List<WordBox>,
        /**
         * symbol Boxes array with additional info
         */
        val symbolBoxes: List<SymbolBox>,
        /**
         * Text recognition confidence in the range [0.0, 1.0]
         */
        val confidence: Double = 0.0,
        /**
         * Returns whether the result passes the provided validations or not. If provided, checks the rawText against
         * the regex defined in the validations.
         */
        val validationSuccessful: Boolean = false
) : Parcelable {

	constructor(json: JSONObject) : this(toMap(json))

	/**
	 * rawText, wordBoxes and symbolBoxes are required, and getValue throws if any is missing;
	 * confidence and validationSuccessful fall back to 0.0 and false when absent.
	 */
	constructor(source: Map<String, Any?>) : this(
		rawText = source.getValue("rawText") as String,
		wordBoxes = (source.getValue("wordBoxes") as List<Map<String, Any?>>).map(::WordBox).toList(),
		symbolBoxes = (source.getValue("symbolBoxes") as List<Map<String, Any?>>).map(::SymbolBox).toList(),
		confidence = if (source.containsKey("confidence")) (source["confidence"] as Number).toDouble() else 0.0,
		validationSuccessful = if (source.containsKey("validationSuccessful")) source["validationSuccessful"] as Boolean else false
	)

	/**
	 * Deep copy: each box is cloned, so changing a copied box's rectangle does not affect the
	 * original result.
	 */
	fun clone() = TextPatternScannerResult(
		rawText = rawText,
		wordBoxes = wordBoxes.map { it.clone() },
		symbolBoxes = symbolBoxes.map { it.clone() },
		confidence = confidence,
		validationSuccessful = validationSuccessful
	)

	/**
	 * Field order here must match createFromParcel exactly; each list is written as its size
	 * followed by its elements, so reading relies on the count to know where the next field
	 * starts.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(rawText)
			writeInt(wordBoxes.size)
			wordBoxes.forEach {
				it.writeToParcel(this, flags)
			}
			writeInt(symbolBoxes.size)
			symbolBoxes.forEach {
				it.writeToParcel(this, flags)
			}
			writeDouble(confidence)
			// Written as an int rather than a boolean; createFromParcel treats any nonzero value
			// as true.
			writeInt(if (validationSuccessful) 1 else 0)
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<TextPatternScannerResult> {
			override fun createFromParcel(source: Parcel): TextPatternScannerResult {
				// Fails with an exception if the parcel holds a null string, since writeToParcel
				// always writes a non-null rawText.
				val rawText = source.readString()!!
				val wordBoxes = ArrayList<WordBox>().let {
					val count = source.readInt()
					for (i in 0 until count) {
						it.add(WordBox.CREATOR.createFromParcel(source))
					}
					it
				}
				val symbolBoxes = ArrayList<SymbolBox>().let {
					val count = source.readInt()
					for (i in 0 until count) {
						it.add(kotlinx.parcelize.parcelableCreator<SymbolBox>().createFromParcel(source))
					}
					it
				}
				val confidence = source.readDouble()
				val validationSuccessful = source.readInt() != 0
				return TextPatternScannerResult(rawText, wordBoxes, symbolBoxes, confidence, validationSuccessful)
			}

			override fun newArray(size: Int): Array<TextPatternScannerResult?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Key names match those read by the Map constructor, so the output of toJson can be passed
	 * back through the JSON constructor.
	 */
	fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
		put("rawText", rawText)
		put("wordBoxes", JSONArray().apply {
			wordBoxes.forEach {
				put(it.toJson(config))
			}
		})
        put("symbolBoxes", JSONArray().apply {
            symbolBoxes.forEach {
                put(it.toJson(config))
            }
        })
		put("confidence", confidence)
        put("validationSuccessful", validationSuccessful)
	}
}
