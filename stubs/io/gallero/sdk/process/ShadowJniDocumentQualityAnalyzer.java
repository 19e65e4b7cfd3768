/*
 * Robolectric shadow standing in for the natives of JniDocumentQualityAnalyzer (the SDK's closed
 * quality engine): the grade is computed from the pixels by DocumentQualityEngine.
 */
package io.gallero.sdk.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.document.LumaImage;

@Implements(JniDocumentQualityAnalyzer.class)
public class ShadowJniDocumentQualityAnalyzer {

    private DocumentQualityAnalyzerConfiguration config = DocumentQualityAnalyzerConfiguration.default_();

    @Implementation
    protected long ctorNative() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected void setConfig(long nativeImplPtr, DocumentQualityAnalyzerConfiguration config) {
        this.config = config.clone();
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnNv21(long nativeImplPtr, byte[] nv21, int width, int height, int orientation) {
        return DocumentQualityEngine.INSTANCE.analyze(LumaImage.Companion.fromNv21(nv21, width, height).rotated(orientation), config);
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnJpeg(long nativeImplPtr, byte[] jpeg, int orientation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return bitmap == null ? null : analyzeOnBitmap(nativeImplPtr, bitmap, orientation);
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnBitmap(long nativeImplPtr, Bitmap bitmap, int orientation) {
        return DocumentQualityEngine.INSTANCE.analyze(LumaImage.Companion.fromBitmap(bitmap).rotated(orientation), config);
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnBgr(long nativeImplPtr, byte[] bgr, int width, int height, int orientation) {
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = ((bgr[3 * i + 2] & 0xff) * 299 + (bgr[3 * i + 1] & 0xff) * 587 + (bgr[3 * i] & 0xff) * 114) / 1000;
        }
        return DocumentQualityEngine.INSTANCE.analyze(new LumaImage(width, height, luma).rotated(orientation), config);
    }
}
