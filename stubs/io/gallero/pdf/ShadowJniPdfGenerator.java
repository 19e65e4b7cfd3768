/*
 * Robolectric shadow standing in for the natives of JniPdfGenerator (the plain PDF writer of the
 * SDK's closed library): the pages go to PdfWriterEngine (Apache PDFBox).
 */
package io.gallero.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;

import io.gallero.pdf.model.PdfConfiguration;

@Implements(JniPdfGenerator.class)
public class ShadowJniPdfGenerator {

    private PdfWriterEngine engine;

    @Implementation
    protected long ctor() {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativePtr) {
        engine = null;
    }

    @Implementation
    protected void beginGeneration(long nativePtr, OutputStream stream, PdfConfiguration pdfConfig) {
        engine = new PdfWriterEngine(pdfConfig, stream, null);
    }

    @Implementation
    protected void beginGenerationToFilePath(long nativePtr, String pdfFilePath, PdfConfiguration pdfConfig) {
        engine = new PdfWriterEngine(pdfConfig, null, pdfFilePath);
    }

    @Implementation
    protected void addPage(long nativePtr, byte[] nv21, int width, int height, int orientation) throws IOException {
        engine().addPage(PdfWriterEngine.nv21(nv21, width, height, orientation), null);
    }

    @Implementation
    protected void addPageJPEG(long nativePtr, byte[] jpeg, int orientation) throws IOException {
        engine().addPage(jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), null);
    }

    @Implementation
    protected void addPageBitmap(long nativePtr, Bitmap bitmap, int orientation) throws IOException {
        engine().addPage(bitmap, null);
    }

    @Implementation
    protected void addPageImagePath(long nativePtr, String imagePath) throws IOException {
        engine().addPage(imagePath, null);
    }

    @Implementation
    protected byte[] endGeneration(long nativePtr) throws IOException {
        byte[] bytes = engine().end();
        engine = null;
        return bytes;
    }

    private PdfWriterEngine engine() throws IOException {
        if (engine == null) throw new IOException("PDF generation was not begun.");
        return engine;
    }
}
