/*
 * Robolectric shadow standing in for the natives of JniMedicalCertificateScanner (the SDK's closed
 * medical certificate engine): MedicalCertificateEngine reads the form from the image's text lines.
 */
package io.gallero.mc;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.sdk.mc.MedicalCertificateScanningParameters;
import io.gallero.sdk.mc.MedicalCertificateScanningResult;
import io.gallero.textline.TextLines;

@Implements(JniMedicalCertificateScanner.class)
public class ShadowJniMedicalCertificateScanner {

    @Implementation
    protected long ctor() {
        return 1L;
    }

    /**
     * Nothing is freed here, because the constructor creates no native object and only hands back
     * the fixed handle 1, which every scan ignores.
     */
    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected MedicalCertificateScanningResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                                          MedicalCertificateScanningParameters parameters, int left, int top, int areaWidth, int areaHeight) {
        return MedicalCertificateEngine.scan(TextLines.fromNv21(nv21, width, height, orientation, TextLines.area(left, top, areaWidth, areaHeight)), parameters);
    }

    @Implementation
    protected MedicalCertificateScanningResult scan(long ptr, byte[] nv21, int width, int height, int orientation, MedicalCertificateScanningParameters parameters) {
        return MedicalCertificateEngine.scan(TextLines.fromNv21(nv21, width, height, orientation, null), parameters);
    }

    @Implementation
    protected MedicalCertificateScanningResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation, MedicalCertificateScanningParameters parameters) {
        return MedicalCertificateEngine.scan(TextLines.fromBgr(bgr, width, height, orientation), parameters);
    }

    @Implementation
    protected MedicalCertificateScanningResult scanFromJpeg(long ptr, byte[] jpeg, int orientation, MedicalCertificateScanningParameters parameters) {
        return MedicalCertificateEngine.scan(TextLines.fromJpeg(jpeg, orientation, null), parameters);
    }

    @Implementation
    protected MedicalCertificateScanningResult scanFromBitmap(long ptr, Bitmap image, int orientation, MedicalCertificateScanningParameters parameters) {
        return MedicalCertificateEngine.scan(TextLines.fromBitmap(image, orientation, null), parameters);
    }
}
