/*
 * Robolectric shadow standing in for a page of Android's PDF renderer (android.graphics.pdf.PdfRenderer.Page):
 * its size in points and its drawing come from Apache PDFBox.
 */
package io.gallero.sdk.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Each render builds a new PDFBox renderer for the shared document. Android's page throws
 * IllegalArgumentException for a bitmap that is not ARGB_8888 or for an unknown render mode; this
 * stub checks neither and ignores renderMode.
 */
@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

    private PDDocument document;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer outer, int index) {
        synchronized (ShadowPdfRenderer.DOCUMENTS) {
            this.document = ShadowPdfRenderer.DOCUMENTS.get(outer);
        }
        this.index = index;
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return (int) box().getWidth();
    }

    @Implementation
    protected int getHeight() {
        return (int) box().getHeight();
    }

    /** Draws the whole page scaled to the bitmap (the clip and transform are not taken). */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        try {
            BufferedImage image = new PDFRenderer(document).renderImage(index,
                    destination.getWidth() / box().getWidth());
            int width = Math.min(image.getWidth(), destination.getWidth());
            int height = Math.min(image.getHeight(), destination.getHeight());
            int[] row = new int[width];
            for (int y = 0; y < height; y++) {
                image.getRGB(0, y, width, 1, row, 0, width);
                destination.setPixels(row, 0, width, 0, y, width, 1);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    private PDRectangle box() {
        return document.getPage(index).getMediaBox();
    }
}
