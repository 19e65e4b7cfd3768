/*
 * One query, answered through SdkInitializer.implementation by GalleroSDKInitializer.
 */
package io.gallero.sdk;

/**
 * Something that tells whether the SDK was initialised; read as {@code isInitialized} and
 * {@code isInitialized()}.
 */
public interface Initializable {
    boolean isInitialized();
}
