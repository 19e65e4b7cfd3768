/*
 * Robolectric shadow standing in for Leptonica's ReadFile natives (tess-two): a Bitmap or image file
 * becomes a Pix over a copy of its pixels.
 */
package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;

import io.gallero.pdf.PdfWriterEngine;

@Implements(ReadFile.class)
public class ShadowReadFile {

    @Implementation
    protected static Pix readBitmap(Bitmap bmp) {
        if (bmp == null) throw new IllegalArgumentException("Source must be non-null");
        return new Pix(ShadowPix.register(PdfWriterEngine.image(bmp)));
    }

    @Implementation
    protected static Pix readFile(File file) {
        // Any failure gives null here; tess-two throws IllegalArgumentException for a null or
        // missing file.
        try {
            BufferedImage image = PdfWriterEngine.read(file.getPath());
            return new Pix(ShadowPix.register(image));
        } catch (Exception e) {
            return null;
        }
    }
}
