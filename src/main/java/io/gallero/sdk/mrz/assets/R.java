package io.gallero.sdk.mrz.assets;

public final class R {
}
