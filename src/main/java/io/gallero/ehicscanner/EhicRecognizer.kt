/*
 * Wraps a native health insurance card recognizer whose handle is created by ctor and released by
 * dtor, the two SelfDisposable hooks. Every public member goes through runDisposing, which hands
 * its lambda the native pointer. The lambda forwards the arguments to a matching external function
 * and returns its result unchanged. The configuration is the shared state: the setter keeps a
 * clone and pushes the new value to the native side, and ctor pushes the current value into each
 * newly created instance.
 */
package io.gallero.ehicscanner

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.core.SelfDisposable
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration

class EhicRecognizer : SelfDisposable() {

    var configuration: EuropeanHealthInsuranceCardRecognizerConfiguration = EuropeanHealthInsuranceCardRecognizerConfiguration()
        set(value) {
            // The field holds value.clone() rather than the caller's object, and it is assigned
            // before the native call, so any ctor that runs afterwards reads the new
            // configuration.
            field = value.clone()
            runDisposing { nativePtr -> setConfig(nativePtr, value) }
        }

    override fun ctor(): Long {
        val nativePtr = ctorNative()
        // Applies the stored configuration to the new native instance before its pointer is
        // returned, so an instance created after a setter call still gets that setting.
        setConfig(nativePtr, configuration)
        return nativePtr
    }

    fun detectAndRecognizeFromNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult =
            runDisposing { nativePtr ->
                detectAndRecognize(nativePtr, nv21, width, height, orientation)
            }

    fun detectAndRecognizeInAreaFromNV21(nv21: ByteArray, width: Int, height: Int, areaRect: Rect, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult =
            runDisposing { nativePtr ->
                detectAndRecognizeInArea(nativePtr, nv21, width, height, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), orientation)
            }

    fun detectAndRecognizeFromBitmap(image: Bitmap, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult =
            runDisposing { nativePtr ->
                detectAndRecognizeBitmap(nativePtr, image, orientation)
            }

    fun detectAndRecognizeFromJPEG(jpeg: ByteArray, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult =
            runDisposing { nativePtr ->
                detectAndRecognizeJPEG(nativePtr, jpeg, orientation)
            }

    fun clear() {
        runDisposing { nativePtr -> cleanCache(nativePtr) }
    }

    private external fun ctorNative(): Long
    override external fun dtor(nativeImplPtr: Long)
    private external fun setConfig(nativePtr: Long, configuration: EuropeanHealthInsuranceCardRecognizerConfiguration)

    private external fun cleanCache(nativePtr: Long)

    private external fun detectAndRecognize(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult

    private external fun detectAndRecognizeInArea(nativePtr: Long,
                                                  nv21: ByteArray, width: Int, height: Int,
                                                  areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int,
                                                  orientation: Int): EuropeanHealthInsuranceCardRecognitionResult
    private external fun detectAndRecognizeBitmap(nativePtr: Long,
                                                  image: Bitmap,
                                                  orientation: Int): EuropeanHealthInsuranceCardRecognitionResult

    private external fun detectAndRecognizeJPEG(nativePtr: Long,
                                                  jpeg: ByteArray,
                                                  orientation: Int): EuropeanHealthInsuranceCardRecognitionResult
}
