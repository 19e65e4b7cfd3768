package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Sealed so the "_type" dispatch in invoke covers every subclass; adding one means adding a branch
 * there and a matching _type value.
 */
sealed class IntroImage : Parcelable {

    /**
     * Discriminator written by each subclass's toJson and matched by invoke; it must be unique
     * across subclasses.
     */
    abstract val _type: String

    /**
     * invoke lets callers write IntroImage(map) as if calling a constructor, returning the
     * subclass picked by "_type".
     */
    companion object {

        /**
         * Deserializes a [IntroImage].
         *
         * @param source map with the deserialized JSON document
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>) = when (source["_type"]) {
            "NoIntroImage" -> NoIntroImage(source)
            "CustomImage" -> CustomImage(source)
            "ReceiptsIntroImage" -> ReceiptsIntroImage(source)
            "MedicalCertificateIntroImage" -> MedicalCertificateIntroImage(source)
            "DocumentIntroImage" -> DocumentIntroImage(source)
            "CheckIntroImage" -> CheckIntroImage(source)
            "IdCardIntroImage" -> IdCardIntroImage(source)
            "CreditCardIntroImage" -> CreditCardIntroImage(source)
            else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
        }

        /**
         * No intro image.
         */
        @JvmStatic
        fun noIntroImage(): NoIntroImage = NoIntroImage()

        /**
         * Custom image.
         */
        @JvmStatic
        fun customImage(uri: String): CustomImage = CustomImage(uri)

        /**
         * Default image.
         */
        @JvmStatic
        fun receiptsIntroImage(): ReceiptsIntroImage = ReceiptsIntroImage()

        /**
         * Default image.
         */
        @JvmStatic
        fun medicalCertificateIntroImage(): MedicalCertificateIntroImage = MedicalCertificateIntroImage()

        /**
         * Default image.
         */
        @JvmStatic
        fun documentIntroImage(): DocumentIntroImage = DocumentIntroImage()

        /**
         * Default image.
         */
        @JvmStatic
        fun checkIntroImage(): CheckIntroImage = CheckIntroImage()

        /**
         * Default image.
         */
        @JvmStatic
        fun idCardIntroImage(): IdCardIntroImage = IdCardIntroImage()

        /**
         * Default image.
         */
        @JvmStatic
        fun creditCardIntroImage(): CreditCardIntroImage = CreditCardIntroImage()
    }

    // region Serialization

    /**
     * Serializes this [IntroImage] to a JSON object.
     *
     * @param config optional configuration for the serialization
     * @return JSON object
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    // endregion
    // region Cloning

    abstract  fun clone(): IntroImage

    // endregion
}
