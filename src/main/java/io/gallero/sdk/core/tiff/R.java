package io.gallero.sdk.core.tiff;

public final class R {
}
