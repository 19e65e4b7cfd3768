package io.gallero.sdk.mrz.precompiled_assets;

public final class R {
}
