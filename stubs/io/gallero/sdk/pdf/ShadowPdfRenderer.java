/*
 * Robolectric shadow standing in for Android's PDF renderer (android.graphics.pdf.PdfRenderer, whose
 * native PDF engine does not run here): the document is read and its pages drawn by Apache PDFBox.
 */
package io.gallero.sdk.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pages find the PDFBox document loaded here through DOCUMENTS. Android's renderer throws
 * IllegalStateException when a page is opened while another is open, or when close() runs twice;
 * this stub lets several pages stay open at once and lets close() run twice.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;

    /** The open documents by their renderer, for the pages' shadows. */
    static final Map<PdfRenderer, PDDocument> DOCUMENTS = new WeakHashMap<>();

    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException, ReflectiveOperationException {
        FileInputStream stream = new FileInputStream(input.getFileDescriptor());
        document = Loader.loadPDF(stream.readAllBytes());
        // Robolectric's shadow closes the file itself; the wrapper's own descriptor is cleared, as
        // closing it here would need java.io opened to reflection.
        Field descriptor = ParcelFileDescriptor.class.getDeclaredField("mFd");
        descriptor.setAccessible(true);
        descriptor.set(input, null);
        synchronized (DOCUMENTS) {
            DOCUMENTS.put(realRenderer, document);
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) throws ReflectiveOperationException {
        if (index < 0 || index >= document.getNumberOfPages()) throw new IllegalArgumentException("Invalid page index");
        Constructor<PdfRenderer.Page> constructor = PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(realRenderer, index);
    }

    @Implementation
    protected void close() throws IOException {
        synchronized (DOCUMENTS) {
            DOCUMENTS.remove(realRenderer);
        }
        if (document != null) document.close();
        document = null;
    }

    @Implementation
    protected void finalize() {
    }
}
