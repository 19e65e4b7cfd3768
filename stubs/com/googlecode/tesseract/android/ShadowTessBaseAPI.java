/*
 * Robolectric shadow standing in for tess-two's TessBaseAPI (Tesseract, whose Android natives do not
 * load here). Recognition is the OCR engine stand-in's (io.gallero.ocr.OcrTextEngine: the text lines
 * an image carries in its luminance); init asks for each language's "<code>.traineddata" in the data
 * path, as the SDK stores its blobs; the PDF renderer writes each page image with its words as an
 * invisible text layer through io.gallero.pdf.PdfWriterEngine (Apache PDFBox).
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ShadowPix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import io.gallero.ocr.OcrTextEngine;
import io.gallero.pdf.PdfWriterEngine;
import io.gallero.pdf.model.PageSize;
import io.gallero.pdf.model.PdfConfiguration;
import io.gallero.sdk.ocr.model.Page;

@Implements(TessBaseAPI.class)
public class ShadowTessBaseAPI {

    private BufferedImage image;
    private Page page;
    private int pageSegMode;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected boolean init(String datapath, String language) {
        // Files are looked for directly in datapath, not in the tessdata subfolder that tess-two
        // requires; true always follows, where tess-two returns false when the native init fails.
        for (String code : language.split("\\+")) {
            if (!new File(datapath, code + ".traineddata").exists()) {
                throw new IllegalArgumentException("Data file not found at " + new File(datapath, code + ".traineddata"));
            }
        }
        return true;
    }

    @Implementation
    protected void setPageSegMode(int mode) {
        pageSegMode = mode;
    }

    @Implementation
    protected int getPageSegMode() {
        return pageSegMode;
    }

    @Implementation
    protected void setImage(Bitmap bmp) {
        setImage(PdfWriterEngine.image(bmp));
    }

    @Implementation
    protected void setImage(Pix pix) {
        setImage(ShadowPix.image(pix.getNativePix()));
    }

    private void setImage(BufferedImage image) {
        this.image = image;
        this.page = OcrTextEngine.recognize(image == null ? null : OcrTextEngine.luma(image));
    }

    @Implementation
    protected String getUTF8Text() {
        return page == null ? null : page.getText();
    }

    @Implementation
    protected int meanConfidence() {
        return page == null || page.getBlocks().isEmpty() ? 0 : (int) Math.round(page.getConfidence() * 100);
    }

    @Implementation
    protected Pix getThresholdedImage() {
        // Returns the set image unchanged under a new handle, not binarized as Tesseract's
        // thresholded image is.
        return image == null ? null : new Pix(ShadowPix.register(image));
    }

    @Implementation
    protected ResultIterator getResultIterator() {
        if (page == null || image == null) return null;
        return ShadowResultIterator.create(page, image.getWidth(), image.getHeight());
    }

    @Implementation
    protected void end() {
        image = null;
        page = null;
    }

    @Implementation
    protected boolean beginDocument(TessPdfRenderer renderer) {
        return beginDocument(renderer, "");
    }

    @Implementation
    protected boolean beginDocument(TessPdfRenderer renderer, String title) {
        PdfConfiguration config = new PdfConfiguration();
        config.setPageSize(PageSize.CUSTOM);
        config.setDpi(300);
        config.getAttributes().setTitle(title);
        shadow(renderer).engine = new PdfWriterEngine(config, null, shadow(renderer).outputPath);
        return true;
    }

    /** Recognizes the image and adds it as a page: the image to write, or the image itself when none is named. */
    @Implementation
    protected boolean addPageToDocument(Pix imageToProcess, String imageToWrite, TessPdfRenderer renderer) {
        ShadowTessPdfRenderer pdf = shadow(renderer);
        if (pdf.engine == null) return false;
        setImage(imageToProcess);
        try {
            BufferedImage layer = imageToWrite == null || imageToWrite.isEmpty() ? image : PdfWriterEngine.read(imageToWrite);
            pdf.engine.addPage(layer, page);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected boolean endDocument(TessPdfRenderer renderer) {
        ShadowTessPdfRenderer pdf = shadow(renderer);
        if (pdf.engine == null) return false;
        pdf.engine.end();
        pdf.engine = null;
        return true;
    }

    private static ShadowTessPdfRenderer shadow(TessPdfRenderer renderer) {
        synchronized (ShadowTessPdfRenderer.SHADOWS) {
            return ShadowTessPdfRenderer.SHADOWS.get(renderer);
        }
    }
}
