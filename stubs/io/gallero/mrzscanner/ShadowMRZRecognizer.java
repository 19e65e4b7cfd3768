/*
 * Robolectric shadow standing in for the natives of the legacy MRZRecognizer (the SDK's closed MRZ
 * engine): the same MrzEngine as JniMrzScanner's shadow, its result turned into an MRZGenericDocument.
 */
package io.gallero.mrzscanner;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import io.gallero.mrz.MrzEngine;
import io.gallero.mrzscanner.model.MRZGenericDocument;
import io.gallero.sdk.mrz.MrzDocumentType;
import io.gallero.sdk.mrz.MrzParser;
import io.gallero.sdk.mrz.MrzScannerResult;
import io.gallero.textline.TextLines;

@Implements(MRZRecognizer.class)
public class ShadowMRZRecognizer {

    static MRZGenericDocument legacy(MrzScannerResult result) {
        MrzDocumentType type = MrzParser.documentType(MrzParser.lines(result.getRawMRZ()));
        MRZGenericDocument.MRZDocumentType legacyType;
        switch (type) {
            case CREW_MEMBER_CERTIFICATE: legacyType = MRZGenericDocument.MRZDocumentType.CrewMemberCertificate; break;
            case ID_CARD: case FRENCH_ID_CARD: legacyType = MRZGenericDocument.MRZDocumentType.IDCard; break;
            case PASSPORT: legacyType = MRZGenericDocument.MRZDocumentType.Passport; break;
            case VISA: legacyType = MRZGenericDocument.MRZDocumentType.Visa; break;
            case SWISS_DRIVER_LICENSE: legacyType = MRZGenericDocument.MRZDocumentType.SwissDriverLicense; break;
            default: legacyType = MRZGenericDocument.MRZDocumentType.Undefined;
        }
        return new MRZGenericDocument(result.getSuccess(), legacyType, result.getRawMRZ(), result.getDocument());
    }

    private static MRZGenericDocument scan(List<String> lines, boolean detect) {
        List<String> zone = MrzEngine.zone(lines, detect);
        return legacy(zone.isEmpty() ? new MrzScannerResult() : MrzParser.parse(String.join("\n", zone)));
    }

    @Implementation
    protected long ctor() {
        return 1L;
    }

    /**
     * The destructor is empty because the constructor allocates nothing native and returns the
     * fixed handle 1, which the recognize methods ignore.
     */
    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected MRZGenericDocument recognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        return scan(TextLines.fromNv21(nv21, width, height, orientation, null), true);
    }

    @Implementation
    protected MRZGenericDocument recognizeBGR(long ptr, byte[] bgr, int width, int height, int orientation) {
        return scan(TextLines.fromBgr(bgr, width, height, orientation), true);
    }

    @Implementation
    protected MRZGenericDocument recognizeBitmap(long ptr, Bitmap bitmap, int orientation) {
        return scan(TextLines.fromBitmap(bitmap, orientation, null), true);
    }

    @Implementation
    protected MRZGenericDocument recognizeJPEG(long ptr, byte[] jpeg, int width, int height, int orientation) {
        return scan(TextLines.fromJpeg(jpeg, orientation, null), true);
    }

    @Implementation
    protected MRZGenericDocument recognizeInAreaNV21(long ptr, byte[] nv21, int width, int height, int orientation, int left, int top, int areaWidth, int areaHeight, boolean detectMRZ) {
        return scan(TextLines.fromNv21(nv21, width, height, orientation, TextLines.area(left, top, areaWidth, areaHeight)), detectMRZ);
    }

    @Implementation
    protected MRZGenericDocument recognizeInAreaJPEG(long ptr, byte[] jpeg, int width, int height, int orientation, int left, int top, int areaWidth, int areaHeight, boolean detectMRZ) {
        return scan(TextLines.fromJpeg(jpeg, orientation, TextLines.area(left, top, areaWidth, areaHeight)), detectMRZ);
    }

    @Implementation
    protected MRZGenericDocument parseStringNative(long ptr, String mrzString) {
        return legacy(MrzParser.parse(mrzString));
    }
}
