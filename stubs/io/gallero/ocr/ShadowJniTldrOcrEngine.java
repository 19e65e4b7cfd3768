/*
 * Robolectric shadow standing in for the natives of JniTldrOcrEngine (the SDK's closed OCR engine):
 * the page is read from the image's text lines by OcrTextEngine.
 */
package io.gallero.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.document.LumaImage;
import io.gallero.sdk.ocr.model.Page;
import io.gallero.textline.TextLines;

@Implements(JniTldrOcrEngine.class)
public class ShadowJniTldrOcrEngine {

    @Implementation
    protected long ctor() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected Page recognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        return OcrTextEngine.recognize(TextLines.nv21Image(nv21, width, height, orientation, null));
    }

    @Implementation
    protected Page recognizeFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return fromBitmap(jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), orientation, 0, 0, 0, 0);
    }

    @Implementation
    protected Page recognizeFromBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        if (bgr == null || bgr.length < width * height * 3) return OcrTextEngine.recognize(null);
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = ((bgr[3 * i] & 0xff) + (bgr[3 * i + 1] & 0xff) + (bgr[3 * i + 2] & 0xff)) / 3;
        }
        return OcrTextEngine.recognize(new LumaImage(width, height, luma).rotated(orientation));
    }

    @Implementation
    protected Page recognizeFromBitmap(long ptr, Bitmap bitmap, int orientation) {
        return fromBitmap(bitmap, orientation, 0, 0, 0, 0);
    }

    @Implementation
    protected Page recognizeFromNv21InArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                           int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return OcrTextEngine.recognize(TextLines.nv21Image(nv21, width, height, orientation,
                TextLines.area(areaLeft, areaTop, areaWidth, areaHeight)));
    }

    @Implementation
    protected Page recognizeFromJpegInArea(long ptr, byte[] jpeg, int orientation,
                                           int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return fromBitmap(jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), orientation,
                areaLeft, areaTop, areaWidth, areaHeight);
    }

    private static Page fromBitmap(Bitmap bitmap, int orientation, int left, int top, int width, int height) {
        if (bitmap == null) return OcrTextEngine.recognize(null);
        return OcrTextEngine.recognize(LumaImage.Companion.fromBitmap(bitmap).rotated(orientation)
                .crop(TextLines.area(left, top, width, height)));
    }
}
