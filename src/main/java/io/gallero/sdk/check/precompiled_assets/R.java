package io.gallero.sdk.check.precompiled_assets;

public final class R {
}
