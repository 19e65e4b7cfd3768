/*
 * Robolectric shadow standing in for the natives of JniDocumentScanner (the SDK's closed document
 * engine): each scanner gets a DocumentOutlineEngine that computes the outline from the image.
 */
package io.gallero.document;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

import io.gallero.sdk.document.DocumentDetectionResult;
import io.gallero.sdk.document.DocumentScannerConfiguration;
import io.gallero.sdk.document.DocumentScannerParameters;

@Implements(JniDocumentScanner.class)
public class ShadowJniDocumentScanner {

    private static final AtomicLong handles = new AtomicLong();

    private DocumentOutlineEngine engine;

    @Implementation
    protected long ctor(DocumentScannerConfiguration config) {
        engine = new DocumentOutlineEngine(config != null ? config.getParameters() : new DocumentScannerParameters());
        return handles.incrementAndGet();
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        engine = null;
    }

    @Implementation
    protected void resetPolygonHistory(long nativePtr) {
        engine.resetPolygonHistory();
    }

    @Implementation
    protected void setParameters(long nativePtr, DocumentScannerParameters parameters) {
        if (parameters != null) {
            engine.setParameters(parameters);
        }
    }

    /** The area is in the pixels of the frame turned upright by the orientation. */
    @Implementation
    protected DocumentDetectionResult scanInArea(long nativePtr, byte[] nv21, int width, int height, int orientation, Rect areaRect) {
        return engine.detect(LumaImage.Companion.fromNv21(nv21, width, height).rotated(orientation).crop(areaRect));
    }

    @Implementation
    protected DocumentDetectionResult scanFromBitmap$app(long nativePtr, Bitmap bitmap) {
        return engine.detect(LumaImage.Companion.fromBitmap(bitmap));
    }
}
