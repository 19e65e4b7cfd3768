package io.gallero.sdk.mc_scanner.precompiled_assets;

public final class R {
}
