/*
 * A single-method callback, so Java lambdas and Kotlin SAM conversion can supply it.
 */
package io.gallero.sdk.scanbotsdkcamera;

/**
 * Receives a picture taken by the legacy camera view, as JPEG.
 */
public interface PictureCallback2 {
    void onPictureTaken(byte[] image);
}
