package io.gallero.sdk.tiff

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.core.net.toFile
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.tiff.model.Binarization
import io.gallero.sdk.tiff.model.TiffGeneratorParameters
import io.gallero.sdk.util.FileChooserUtils
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.tiff.JniTiffGenerator
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

class TiffGenerator(private val context: Context, private val fileIOProcessor: FileIOProcessor) {

    private val tiffGenerator = JniTiffGenerator()
    private val logger = LoggerProvider.getLogger()

    /**
     * Generates the Tiff from the provided [Document] object and writes it to the target file.
     *
     * The images are sorted in the generated Tiff file in the order of the pages in the [Document] object.
     *
     * This method is blocking and may take long to be executed.
     * It's recommended to dispatch its execution into the background thread.
     *
     * @param document source document
     * @param targetFile destination file; the document's Tiff file is used if it is null
     * @param parameters an instance of [TiffGeneratorParameters] to be used for the generation process.
     * @return true if success, otherwise false.
     */
    @Throws(GeneralSecurityException::class)
    @WorkerThread
    fun generateFromDocument(
            document: Document,
            targetFile: File? = null,
            parameters: TiffGeneratorParameters = TiffGeneratorParameters()
    ): Boolean {
        try {
            // With encryption, page images are read back as Bitmaps through getDocumentImage;
            // otherwise the native generator reads the page files directly. A missing image throws
            // IOException, which is logged and turns into false.
            return if (fileIOProcessor.useEncryption) {
                generateFromImages(
                    document.pages.map { page ->
                        page.documentImage
                                ?: throw IOException("Tiff generation failed! One of the source images files not found.")
                    }.toTypedArray(),
                    targetFile ?: document.getTiffUri().toFile(),
                    parameters
                )
            } else {
                // Always passes false for encryption here, because this branch runs only when
                // useEncryption is false.
                generateFromFiles(
                    document.pages.map { it.documentFileUri!!.toFile() }.toTypedArray(),
                    fileIOProcessor.useEncryption,
                    targetFile ?: document.getTiffUri().toFile(),
                    parameters
                )
            }
        } catch (ex: IOException) {
            logger.logException(ex)
            return false
        }
    }


    /**
     * Generates the Tiff from the provided image [File]s and returns a Boolean indicating wheather the
     * generation was successful.
     *
     * The images are sorted in the generated Tiff file in the order they were added in the [sourceImages] array.
     *
     * This method is blocking and may take long to be executed.
     * It's recommended to dispatch its execution into the background thread.
     *
     * @param sourceImages source image files.
     * @param sourceFilesEncrypted a Boolean indicating wheather the sourceImages are encrypted.
     * @param targetFile destination file
     * @param parameters an instance of [TiffGeneratorParameters] to be used for the generation process.
     * @param binarize a [Binarization] parameter allowing to define whether the binarization should be applied.
     * It is used only for unencrypted source files.
     * @return true if success, otherwise false.
     */
    @Throws(GeneralSecurityException::class)
    @WorkerThread
    fun generateFromFiles(
            sourceImages: Array<File>,
            sourceFilesEncrypted: Boolean,
            targetFile: File,
            parameters: TiffGeneratorParameters = TiffGeneratorParameters(),
            binarize: Binarization = Binarization.ENABLED_IF_BINARIZATION_FILTER_SET
    ): Boolean {
        val images = try {
            if (sourceFilesEncrypted) {
                sourceImages.map { file ->
                    fileIOProcessor.readImage(file)
                            ?: throw IOException("Tiff generation failed! One of the source images files not found.")
                }
            } else {
                // Unencrypted files go straight to the native generator by path, and binarize
                // applies only on this path. Any page that fails stops generation and returns
                // false.
                if (!tiffGenerator.beginGenerationToBuffer(parameters)) return false
                for (file in sourceImages) {
                    if (!tiffGenerator.addPageFromFile(file.absolutePath, binarize)) {
                        return false
                    }
                }
                // A null buffer is reported as a licence that lacks Tiff generation; the
                // IOException is logged and false is returned.
                val data = tiffGenerator.endGenerationToBuffer()
                        ?: throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")
                fileIOProcessor.write(data, targetFile)
                return true
            }
        } catch (ex: IOException) {
            logger.logException(ex)
            return false
        }

        // Reached only for encrypted sources, because the other branch always returns earlier;
        // decrypted Bitmaps are encoded without binarization.
        return generateFromImages(images.toTypedArray(), targetFile, parameters)
    }

    /**
     * Generates the Tiff from the provided [Bitmap]s and returns a Boolean indicating wheather the
     * generation was successful. The Tiff file is written through the [FileIOProcessor].
     *
     * The images are sorted in the generated Tiff file in the order they were added in the [images] array.
     *
     * This method is blocking and may take long to be executed.
     * It's recommended to dispatch its execution into the background thread.
     *
     * @param images clear source images.
     * @param targetFile destination file
     * @param parameters a parameters indicating the Tiff file properties
     * @return true if success, otherwise false.
     */
    @WorkerThread
    fun generateFromImages(
            images: Array<Bitmap>,
            targetFile: File,
            parameters: TiffGeneratorParameters = TiffGeneratorParameters()
    ): Boolean {
        return try {
            if (!tiffGenerator.beginGenerationToBuffer(parameters)) return false
            for (image in images) {
                // Pages keep their array order; the first page that fails to add stops generation
                // with false.
                if (!tiffGenerator.addPageFromBitmap(image, 0)) return false
            }
            val data = tiffGenerator.endGenerationToBuffer()
                    ?: throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")

            // The result is written through the FileIOProcessor, so it follows that processor's
            // encryption setting.
            fileIOProcessor.write(data, targetFile)
            true
        } catch (ex: IOException) {
            logger.logException(ex)
            false
        }
    }


    /**
     * Generates the Tiff from the provided images array and returns the byte array of it.
     * The images are sorted in the generated Tiff file in the order they were added in the [images] array.
     *
     * This method is blocking and may take long to be executed.
     * It's recommended to dispatch its execution into the background thread.
     *
     * @param images clear source images.
     * @param parameters an instance of [TiffGeneratorParameters] to be used for the generation process.
     * @return the bytes of the generated Tiff.
     * @throws IOException if the generation fails.
     */
    @Throws(IOException::class)
    @WorkerThread
    fun generateAsByteArrayFromBitmaps(
            images: Array<Bitmap>,
            parameters: TiffGeneratorParameters = TiffGeneratorParameters()
    ): ByteArray {
        // Unlike the other generators, this one throws on every failure instead of returning
        // false; each failure carries the licence message.
        if (!tiffGenerator.beginGenerationToBuffer(parameters)) {
            throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")
        }
        for (image in images) {
            if (!tiffGenerator.addPageFromBitmap(image, 0)) {
                throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")
            }
        }
        val data = tiffGenerator.endGenerationToBuffer()
                ?: throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")
        return data
    }

    /**
     * Generates the Tiff from the provided [Uri]s and returns a Boolean indicating wheather the generation was successful.
     *
     * The images are sorted in the generated Tiff file with the non-content [Uri]s first and the content [Uri]s after them.
     *
     * This method is blocking and may take long to be executed.
     * It's recommended to dispatch its execution into the background thread.
     *
     * @param sourceImages source images [Uri]s
     * @param sourceFilesEncrypted a Boolean indicating wheather the files behind the [Uri]s are encrypted.
     * It is ignored if any content [Uri] was imported.
     * @param targetFile destination file
     * @param parameters an instance of [TiffGeneratorParameters] to be used for the generation process.
     * @param binarize a [Binarization] parameter allowing to define whether the binarization should be applied.
     * It is used only for unencrypted source files.
     * @return true if success, otherwise false.
     */
    @Throws(GeneralSecurityException::class)
    @WorkerThread
    fun generateFromUris(
            sourceImages: Array<Uri>,
            sourceFilesEncrypted: Boolean,
            targetFile: File,
            parameters: TiffGeneratorParameters = TiffGeneratorParameters(),
            binarize: Binarization = Binarization.ENABLED_IF_BINARIZATION_FILTER_SET
    ): Boolean {
        // Declared before try so that finally can delete the imported copies even when generation
        // fails or returns early.
        var filesToDelete: List<File> = listOf()
        return try {
            // Content URIs are copied to files via getPath. URIs that cannot be resolved are
            // dropped without error, so the output can have fewer pages than the input.
            val imagesSafUris = sourceImages.filter { it.scheme == "content" }
            val imagesSafList: List<File> = imagesSafUris.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.let { File(it) }
            }
            // Only the imported copies of content URIs are deleted afterwards; source files behind
            // non-content URIs are left alone.
            filesToDelete = imagesSafList

            val imagesNonSafUris = sourceImages.filter { it.scheme != "content" }

            val mappedNonSafUris = imagesNonSafUris.mapNotNull {
                FileChooserUtils.getPath(context, it, fileIOProcessor)?.toString()?.let { Uri.parse(it) }
            }

            // Non-content URIs come first and imported content files after them, whatever their
            // original order.
            val imagesUriToRead = mappedNonSafUris + imagesSafList.map { Uri.fromFile(it) }

            // imported content files follow the processor's encryption setting instead of sourceFilesEncrypted
            val encrypted = if (imagesSafList.isNotEmpty()) fileIOProcessor.useEncryption else sourceFilesEncrypted
            if (!encrypted) {
                // if the input files are unencrypted, we delegate this task to the more low level algorithm
                if (!tiffGenerator.beginGenerationToBuffer(parameters)) return false
                for (uri in imagesUriToRead) {
                    // Each URI is resolved again; a null result becomes the text "null" as the
                    // path, and the native add is expected to fail and return false.
                    val filePath = FileChooserUtils.getPath(context, uri, fileIOProcessor)?.toString()?.let{uriString -> Uri.parse(uriString)}
                    if (!tiffGenerator.addPageFromFile(filePath.toString(), binarize)) {
                        return false
                    }
                }
                val data = tiffGenerator.endGenerationToBuffer()
                        ?: throw IOException("Tiff generation failed! Initialized SDK license doesn't support Tiff generation feature.")
                fileIOProcessor.write(data, targetFile)
                true
            } else {
                // if input files are encrypted, we decrypt and read them first into Bitmaps and then use images-to-tiff algorithm
                val images = imagesUriToRead.map { uri ->
                    fileIOProcessor.readImage(uri)
                            ?: throw IOException("Tiff generation failed! One of the source images files not found.")

                }
                // A missing decrypted image throws IOException before encoding begins, so no
                // partial Tiff is written.
                generateFromImages(
                    images.toTypedArray(),
                    targetFile,
                    parameters
                )
            }
        } catch (ex: IOException) {
            logger.logException(ex)
            false
        } finally {
            // releasing the imported files (which are not the original, but Gallero's decrypted copies)
            filesToDelete.forEach { it.delete() }
        }
    }

}
