/*
 * Contract for reporting used, available and total disk space; StorageSpaceAwareImpl answers it
 * from the app's files directory.
 */
package io.gallero.sdk.persistence;

/**
 * Tells how much space the storage that holds the SDK's files has, in bytes. Read as
 * {@code usedDiskSpace} and {@code getUsedDiskSpace()}.
 */
public interface StorageSpaceAware {
    long getUsedDiskSpace();

    long getAvailableDiskSpace();

    long getTotalDiskSpace();
}
