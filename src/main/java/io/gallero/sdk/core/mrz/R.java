package io.gallero.sdk.core.mrz;

public final class R {
}
