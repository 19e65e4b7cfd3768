/*
 * Robolectric shadow standing in for the natives of JniTldrPdfGenerator (the searchable-PDF writer of
 * the SDK's closed library): each page's text is the OCR page given, or else read from the image by
 * OcrTextEngine, and goes with the image to PdfWriterEngine (Apache PDFBox) as an invisible layer.
 */
package io.gallero.ocr.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import io.gallero.ocr.OcrTextEngine;
import io.gallero.pdf.PdfWriterEngine;
import io.gallero.pdf.model.PdfConfiguration;
import io.gallero.sdk.ocr.model.Page;

@Implements(JniTldrPdfGenerator.class)
public class ShadowJniTldrPdfGenerator {

    private PdfWriterEngine engine;

    @Implementation
    protected long ctor() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        engine = null;
    }

    @Implementation
    protected void beginGenerationToFilePath(long nativeImplPtr, String pdfFilePath, PdfConfiguration pdfConfig) {
        engine = new PdfWriterEngine(pdfConfig, null, pdfFilePath);
    }

    @Implementation
    protected void beginGeneration(long nativeImplPtr, OutputStream stream, PdfConfiguration pdfConfig) {
        engine = new PdfWriterEngine(pdfConfig, stream, null);
    }

    @Implementation
    protected Page addPage(long nativeImplPtr, byte[] nv21, int width, int height, int orientation, Page sourceOcrPage) throws IOException {
        return add(PdfWriterEngine.nv21(nv21, width, height, orientation), sourceOcrPage);
    }

    @Implementation
    protected Page addPageJPEG(long nativeImplPtr, byte[] jpeg, int orientation, Page sourceOcrPage) throws IOException {
        Bitmap bitmap = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) throw new IOException("Cannot decode the JPEG page.");
        return add(PdfWriterEngine.image(bitmap), sourceOcrPage);
    }

    @Implementation
    protected Page addPageBitmap(long nativeImplPtr, Bitmap bitmap, int orientation, Page sourceOcrPage) throws IOException {
        if (bitmap == null) throw new IOException("No image for the PDF page.");
        return add(PdfWriterEngine.image(bitmap), sourceOcrPage);
    }

    @Implementation
    protected Page addPageImagePath(long nativeImplPtr, String imagePath, Page sourceOcrPage) throws IOException {
        return add(PdfWriterEngine.read(imagePath), sourceOcrPage);
    }

    @Implementation
    protected byte[] endGeneration(long nativeImplPtr) throws IOException {
        byte[] bytes = engine().end();
        engine = null;
        return bytes;
    }

    private Page add(BufferedImage image, Page sourceOcrPage) throws IOException {
        Page page = sourceOcrPage != null ? sourceOcrPage : OcrTextEngine.recognize(OcrTextEngine.luma(image));
        engine().addPage(image, page);
        return page;
    }

    private PdfWriterEngine engine() throws IOException {
        if (engine == null) throw new IOException("PDF generation was not begun.");
        return engine;
    }
}
