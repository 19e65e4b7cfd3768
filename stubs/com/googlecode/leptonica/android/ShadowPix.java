/*
 * Robolectric shadow standing in for the natives of Leptonica's Pix (tess-two's Android image
 * library, whose natives do not load here): a Pix handle names an image kept in a registry.
 */
package com.googlecode.leptonica.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

@Implements(Pix.class)
public class ShadowPix {

    private static final Map<Long, BufferedImage> IMAGES = new HashMap<>();
    /**
     * Handles count up from 1 and are never reused, unlike Leptonica's, which are native
     * addresses; an image stays mapped until nativeDestroy.
     */
    private static long next = 1;

    /** Keeps the image and answers its new handle. */
    public static synchronized long register(BufferedImage image) {
        IMAGES.put(next, image);
        return next++;
    }

    public static synchronized BufferedImage image(long nativePix) {
        return IMAGES.get(nativePix);
    }

    @Implementation
    protected static int nativeGetWidth(long nativePix) {
        BufferedImage image = image(nativePix);
        return image == null ? 0 : image.getWidth();
    }

    @Implementation
    protected static int nativeGetHeight(long nativePix) {
        BufferedImage image = image(nativePix);
        return image == null ? 0 : image.getHeight();
    }

    @Implementation
    protected static void nativeDestroy(long nativePix) {
        synchronized (ShadowPix.class) {
            IMAGES.remove(nativePix);
        }
    }
}
