/*
 * Dagger factory for ImageProcessorBitmapBinarizer: create returns one shared factory, built by
 * the holder class on first use, while get and newInstance build a new binarizer on every call.
 */
package io.gallero.sdk.intelligence;

import dagger.internal.Factory;

public final class ImageProcessorBitmapBinarizer_Factory implements Factory<ImageProcessorBitmapBinarizer> {
    @Override
    public ImageProcessorBitmapBinarizer get() {
        return newInstance();
    }

    public static ImageProcessorBitmapBinarizer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ImageProcessorBitmapBinarizer newInstance() {
        return new ImageProcessorBitmapBinarizer();
    }

    private static final class InstanceHolder {
        private static final ImageProcessorBitmapBinarizer_Factory INSTANCE = new ImageProcessorBitmapBinarizer_Factory();
    }
}
