/*
 * Stand-in for the CWAC camera library's fork (com.commonsware.cwac.camera, not served by any
 * registry): the members the legacy CameraFragment calls, over android.hardware.Camera.
 */
package com.commonsware.cwac.camera;

import android.graphics.Bitmap;

/**
 * Decides which camera a CameraView opens and receives the pictures it takes.
 */
public interface CameraHost {
    boolean useFrontFacingCamera();

    void saveImage(byte[] image);

    void saveImage(Bitmap bitmap);
}
