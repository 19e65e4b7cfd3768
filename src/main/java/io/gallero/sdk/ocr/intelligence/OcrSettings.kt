/*
 * Holds OCR options, only whether Tesseract binarizes page images; Builder defaults it to false
 * and hands itself to a private constructor.
 */
package io.gallero.sdk.ocr.intelligence

class OcrSettings(val binarizeImage: Boolean) {

    private constructor(builder: Builder) : this(builder.binarizeImage)

    class Builder {
        var binarizeImage: Boolean = false
            private set

        fun binarizeImage(binarizeImage: Boolean): Builder {
            this.binarizeImage = binarizeImage
            return this
        }

        fun build(): OcrSettings {
            return OcrSettings(this)
        }
    }
}
