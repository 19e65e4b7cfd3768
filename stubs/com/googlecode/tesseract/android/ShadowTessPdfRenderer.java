/*
 * Robolectric shadow standing in for tess-two's TessPdfRenderer natives: it keeps the output base
 * ("<base>.pdf" is written when the document ends) and the PDF in work.
 */
package com.googlecode.tesseract.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;
import java.util.WeakHashMap;

import io.gallero.pdf.PdfWriterEngine;

@Implements(TessPdfRenderer.class)
public class ShadowTessPdfRenderer {

    static final Map<TessPdfRenderer, ShadowTessPdfRenderer> SHADOWS = new WeakHashMap<>();

    @RealObject
    private TessPdfRenderer realRenderer;

    String outputPath;
    PdfWriterEngine engine;

    @Implementation
    protected void __constructor__(TessBaseAPI baseApi, String outputbase) {
        outputPath = outputbase + ".pdf";
        synchronized (SHADOWS) {
            SHADOWS.put(realRenderer, this);
        }
    }

    @Implementation
    protected void recycle() {
        engine = null;
    }
}
