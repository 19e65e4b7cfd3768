package io.gallero.sdk.persistence.page

import io.gallero.sdk.persistence.CameraImageFormat

/**
 * Class for storing persistence options.
 */
class PageStorageSettings private constructor(
        /**
         * The preferred quality for document output images, number in range 0% - 100%.
         */
        var imageQuality: Int,

        /**
         * The preferred image format for document output images.
         */
        var imageFormat: CameraImageFormat,
        /**
         * Whether the image file format extension is added to file names.
         */
        var addImageFileFormatExtension: Boolean,

        /**
         * Preferred target size of the image that should be stored as preview.
         */
        val previewTargetMax: Int
) {
    /**
     * PageStorageSettings builder class. Use it to customize the content of the PageStorageSettings instance.
     */
    class Builder {

        /**
         * Defaults used when a setter is not called: quality 80, JPG output, 1000 preview size,
         * extension added.
         */
        private var imageQuality: Int = 80
        private var imageFormat: CameraImageFormat = CameraImageFormat.JPG
        private var previewTargetMax = 1000
        private var addImageFileFormatExtension = true

        /**
         * Preferred quality for document output images, number in range 0% - 100%. By default 80%.
         */
        fun imageQuality(imageQuality: Int): Builder {
            // Clamps out-of-range input instead of rejecting it: -5 becomes 0 and 150 becomes 100.
            this.imageQuality = Math.min(Math.max(0, imageQuality), 100)
            return this
        }

        /**
         * Preferred format for document output images. By default [CameraImageFormat.JPG]
         */
        fun imageFormat(imageFormat: CameraImageFormat): Builder {
            this.imageFormat = imageFormat
            return this
        }

        /**
         * Preferred size of created preview images. Default is 1000.
         */
        fun previewTargetMax(previewTargetMax: Int): Builder {
            // No clamping here; zero or negative values give a zero or negative preview size when
            // a preview is created, which Bitmap.createScaledBitmap rejects.
            this.previewTargetMax = previewTargetMax
            return this
        }

        fun addImageFileFormatExtension(addImageFileFormatExtension: Boolean): Builder {
            this.addImageFileFormatExtension = addImageFileFormatExtension
            return this
        }

        /**
         * Build the instance of PageStorageSettings.
         */
        fun build(): PageStorageSettings {
            // The mutable fields of the result can still be changed after build, while
            // previewTargetMax stays fixed.
            return PageStorageSettings(imageQuality = imageQuality,
                    imageFormat = imageFormat,
                            previewTargetMax = previewTargetMax,
                    addImageFileFormatExtension = addImageFileFormatExtension)
        }
    }

}
