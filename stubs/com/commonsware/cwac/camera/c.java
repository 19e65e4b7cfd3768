/*
 * Stand-in for the CWAC camera library's fork (com.commonsware.cwac.camera, not served by any
 * registry): its default camera host, obfuscated as "c" in the fork.
 */
package com.commonsware.cwac.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The back camera; pictures are saved as JPEG files in the app's pictures directory.
 */
public class c implements CameraHost {

    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    @Override
    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public void saveImage(byte[] image) {
        try (FileOutputStream out = new FileOutputStream(newPhotoFile())) {
            out.write(image);
        } catch (IOException e) {
            Log.e("CameraHost", "Picture not saved", e);
        }
    }

    @Override
    public void saveImage(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(newPhotoFile())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("CameraHost", "Picture not saved", e);
        }
    }

    private File newPhotoFile() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "Photo_" + System.currentTimeMillis() + ".jpg");
    }
}
