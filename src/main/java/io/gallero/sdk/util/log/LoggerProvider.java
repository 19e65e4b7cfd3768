/*
 * Static holder: the public field, getLogger and setLogger share one slot, so a set replaces the
 * logger for every later log call in the SDK.
 */
package io.gallero.sdk.util.log;

/**
 * Holds the SDK-wide {@link Logger}. Read as {@code LoggerProvider.logger} and as
 * {@code LoggerProvider.getLogger()}; set once by {@code GalleroSDKInitializer.initialize()}.
 * Until then it is a {@link StubLogger}.
 */
public final class LoggerProvider {

    public static Logger logger = new StubLogger();

    private LoggerProvider() {
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        LoggerProvider.logger = logger;
    }
}
