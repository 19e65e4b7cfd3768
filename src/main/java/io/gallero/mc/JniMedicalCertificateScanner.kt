/*
 * Exposes a native medical certificate scanner that takes camera NV21 frames, raw BGR buffers,
 * JPEG bytes or a Bitmap, each with an orientation and a MedicalCertificateScanningParameters
 * object. Each public method is a thin wrapper: runDisposing supplies the native instance pointer,
 * and the call goes to a private external function of the same name. That function's extra leading
 * Long parameter is what tells the two overloads apart. Both ctor and dtor are native, and the
 * Kotlin side keeps no state of its own.
 */
package io.gallero.mc

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.core.SelfDisposable
import io.gallero.sdk.mc.MedicalCertificateScanningParameters
import io.gallero.sdk.mc.MedicalCertificateScanningResult

class JniMedicalCertificateScanner : SelfDisposable() {

    fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                   parameters: MedicalCertificateScanningParameters, scanningArea: Rect?
    ): MedicalCertificateScanningResult {
        // A null scanningArea becomes four zeros. With Rect(0, 100, 640, 400), the native side
        // instead receives left 0, top 100, width 640 and height 300.
        return runDisposing { coreInstancePtr ->
            scanInArea(coreInstancePtr, nv21, width, height, orientation, parameters,
                    scanningArea?.left ?: 0, scanningArea?.top ?: 0,
                    scanningArea?.width() ?: 0, scanningArea?.height() ?: 0
            )
        }
    }

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int,
             parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult {
        return runDisposing { coreInstancePtr ->
            scan(coreInstancePtr, nv21, width, height, orientation, parameters)
        }
    }

    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int,
                    parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult {
        return runDisposing { coreInstancePtr ->
            scanFromBgr(coreInstancePtr, bgr, width, height, orientation, parameters)
        }
    }

    /**
     * The JPEG and Bitmap inputs take no width or height arguments, and only the raw NV21 and BGR
     * buffers have their size passed alongside.
     */
    fun scanFromJpeg(image: ByteArray, orientation: Int,
                     parameters: MedicalCertificateScanningParameters
            ): MedicalCertificateScanningResult {
        return runDisposing { coreInstancePtr ->
            scanFromJpeg(coreInstancePtr, image, orientation, parameters)
        }
    }

    fun scanFromBitmap(image: Bitmap, orientation: Int,
                       parameters: MedicalCertificateScanningParameters
            ): MedicalCertificateScanningResult {
        return runDisposing { coreInstancePtr ->
            scanFromBitmap(coreInstancePtr, image, orientation, parameters)
        }
    }

    /**
     * Both lifecycle hooks are implemented natively, so no Kotlin code configures the instance
     * when it is created.
     */
    external override fun ctor(): Long
    external override fun dtor(nativeImplPtr: Long)

    /**
     * The area arrives as four separate integers rather than a Rect, so the public scanInArea does
     * the unpacking and the null mapping.
     */
    private external fun scanInArea(coreInstancePtr: Long,
                                    nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                    parameters: MedicalCertificateScanningParameters,
                                    areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int
    ): MedicalCertificateScanningResult

    private external fun scan(coreInstancePtr: Long,
                              nv21: ByteArray, width: Int, height: Int, orientation: Int,
                              parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult

    private external fun scanFromBgr(coreInstancePtr: Long,
                                     bgr: ByteArray, width: Int, height: Int, orientation: Int,
                                     parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult

    private external fun scanFromJpeg(coreInstancePtr: Long,
                                     bgr: ByteArray, orientation: Int,
                                     parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult

    private external fun scanFromBitmap(coreInstancePtr: Long,
                                      image: Bitmap, orientation: Int,
                                      parameters: MedicalCertificateScanningParameters
    ): MedicalCertificateScanningResult
}
