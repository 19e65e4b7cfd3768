/*
 * Kotlin front of a native document quality analyzer whose lifetime follows SelfDisposable: ctor
 * creates the native object, configureNative sends the current configuration, and dtor frees it.
 * Each public analyze call runs inside runDisposing, which supplies the native pointer to the
 * matching external function for NV21, JPEG, Bitmap or BGR input. The configuration is kept here
 * as a private copy and sent to the native side again whenever it is set.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import io.gallero.core.SelfDisposable

class JniDocumentQualityAnalyzer : SelfDisposable() {
    /**
     * The getter hands out a clone, so editing the returned object does not change the stored one.
     */
    var config: DocumentQualityAnalyzerConfiguration = DocumentQualityAnalyzerConfiguration.default_()
        get() = runDisposing { field.clone() }
        set(value) {
            // A clone is stored, then the given value is sent to the native object.
            field = value.clone()
            runDisposing { setConfig(it, value) }
        }

    // region JNI helper functions
    private external fun ctorNative(): Long

    private external fun setConfig(
        nativeImplPtr: Long,
        config: DocumentQualityAnalyzerConfiguration
    )

    /**
     * The orientation is passed on as a plain Int without checks here.
     */
    private external fun analyzeOnNv21(
        nativeImplPtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
    ): DocumentQualityAnalyzerResult

    private external fun analyzeOnJpeg(
        nativeImplPtr: Long,
        jpeg: ByteArray,
        orientation: Int,
    ): DocumentQualityAnalyzerResult;

    private external fun analyzeOnBitmap(
        nativeImplPtr: Long,
        bitmap: Bitmap,
        orientation: Int
    ): DocumentQualityAnalyzerResult

    private external fun analyzeOnBgr(
        nativeImplPtr: Long,
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): DocumentQualityAnalyzerResult
    // endregion

    // region SelfDisposable
    override fun ctor() = ctorNative()
    /**
     * Reads config through its getter, so the native side gets a clone of the stored
     * configuration.
     */
    override fun configureNative(nativeImplPtr: Long) {
        setConfig(nativeImplPtr, config)
    }

    override external fun dtor(nativeImplPtr: Long)
    // endregion

    fun analyze(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ) = runDisposing { analyzeOnNv21(
        it,
        nv21,
        width,
        height,
        orientation
    ) }

    /**
     * Each public overload forwards to the private external function of the same name, adding the
     * native pointer from runDisposing.
     */
    fun analyzeOnJpeg(
        jpeg: ByteArray,
        orientation: Int
    ) = runDisposing { analyzeOnJpeg(it, jpeg, orientation) }

    fun analyzeOnBitmap(
        bitmap: Bitmap,
        orientation: Int
    ) = runDisposing { analyzeOnBitmap(it, bitmap, orientation) }

    fun analyzeOnBgr(
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ) = runDisposing { analyzeOnBgr(
        it,
        bgr,
        width,
        height,
        orientation
    ) }
}
