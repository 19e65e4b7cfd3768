package io.gallero.sdk.core.imageprocessing;

public final class R {
}
