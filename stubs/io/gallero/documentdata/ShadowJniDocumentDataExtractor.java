/*
 * Robolectric shadow standing in for the natives of JniDocumentDataExtractor (the SDK's closed
 * document data engine): each native instance is a DocumentDataEngine; verification is the SDK's
 * own DocumentVerifier.
 */
package io.gallero.documentdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import io.gallero.document.LumaImage;
import io.gallero.sdk.documentdata.DocumentDataExtractionMode;
import io.gallero.sdk.documentdata.DocumentDataExtractionResult;
import io.gallero.sdk.documentdata.DocumentDataExtractorConfiguration;
import io.gallero.sdk.documentdata.DocumentVerificationReport;
import io.gallero.sdk.documentdata.DocumentVerifier;
import io.gallero.sdk.genericdocument.entity.GenericDocument;

@Implements(JniDocumentDataExtractor.class)
public class ShadowJniDocumentDataExtractor {

    private DocumentDataEngine engine;

    @Implementation
    protected long ctor(DocumentDataExtractorConfiguration parameters) {
        engine = new DocumentDataEngine(parameters);
        // Every instance returns the same fixed handle 1, while the native constructor returns the
        // pointer that is later passed back as ptr; the methods here ignore ptr and use this
        // shadow's engine field.
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        engine = null;
    }

    @Implementation
    protected void clearNative(long ptr) {
        engine.clear();
    }

    @Implementation
    protected DocumentDataExtractionResult jniExtractFromNv21(long ptr, byte[] nv21, int width, int height, int orientation,
                                                             DocumentDataExtractionMode mode, Rect finderRect) {
        return engine.extract(LumaImage.Companion.fromNv21(nv21, width, height).rotated(orientation).crop(finderRect), mode);
    }

    @Implementation
    protected DocumentDataExtractionResult jniExtractFromJpeg(long ptr, byte[] jpeg, int orientation, DocumentDataExtractionMode mode) {
        return jniExtractFromBitmap(ptr, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), orientation, mode);
    }

    @Implementation
    protected DocumentDataExtractionResult jniExtractFromBitmap(long ptr, Bitmap bitmap, int orientation, DocumentDataExtractionMode mode) {
        return engine.extract(LumaImage.Companion.fromBitmap(bitmap).rotated(orientation), mode);
    }

    @Implementation
    protected DocumentVerificationReport verifyDocumentNative(long ptr, List<GenericDocument> documentParts) {
        return DocumentVerifier.verify(documentParts, java.time.LocalDate.now());
    }
}
