/*
 * Holds the process-wide licence manager and the application context in static fields. The manager
 * is created once; later initialisation only reloads the key into it, so references handed out
 * earlier stay current. Access to the manager is synchronized.
 */
package io.gallero.sdk.security;

import android.app.Application;
import android.content.Context;

import io.gallero.sap.SapManager;

/**
 * The one {@link SapManager} of the process, shared by the frame handlers, the scanners and the
 * DI graph, so that they all see the same licence state. Read as {@code SapSingleton.context} and
 * as {@code SapSingleton.getContext()}.
 */
public final class SapSingleton {

    /** The application context, set by {@link #initializeSapManager(Application)}. */
    public static Context context;

    private static SapManager instance;

    private SapSingleton() {
    }

    /**
     * Builds the manager from the licence key that is stored now; called by
     * {@code GalleroSDKInitializer.initialize()}. A later call updates that manager rather than
     * replacing it, as the SDK component and its scanners keep the one they were given.
     */
    public static synchronized void initializeSapManager(Application application) {
        context = application.getApplicationContext();
        if (instance == null) {
            instance = new SapManager(context);
        } else {
            instance.readLicenseKey(context);
        }
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * @return the manager; before initialisation, one that refuses every feature
     */
    public static synchronized SapManager getInstance() {
        if (instance == null) {
            // Each call before initialisation returns a new manager that isn't stored, so a caller
            // that keeps it won't see the later initialisation.
            return new SapManager(null);
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }
}
