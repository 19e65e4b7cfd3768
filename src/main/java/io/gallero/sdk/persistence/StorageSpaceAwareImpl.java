/*
 * Reports disk space by querying the file system that holds the app's files directory, which is
 * fixed at construction; each call reads the current figures rather than cached ones.
 */
package io.gallero.sdk.persistence;

import android.content.Context;

import java.io.File;

/**
 * Disk space figures of the file system that holds the app's files directory.
 */
public class StorageSpaceAwareImpl implements StorageSpaceAware {

    private final File directory;

    public StorageSpaceAwareImpl(Context context) {
        this.directory = context.getFilesDir();
    }

    /** Total less the space still free. */
    @Override
    public long getUsedDiskSpace() {
        // Counts everything on the volume, not only the SDK's files: a total of 64 GB with 10 GB
        // free gives 54 GB.
        return directory.getTotalSpace() - directory.getFreeSpace();
    }

    /** The space this app may still use. */
    @Override
    public long getAvailableDiskSpace() {
        return directory.getUsableSpace();
    }

    @Override
    public long getTotalDiskSpace() {
        return directory.getTotalSpace();
    }
}
