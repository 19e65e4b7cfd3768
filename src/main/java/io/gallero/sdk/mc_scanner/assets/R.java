package io.gallero.sdk.mc_scanner.assets;

public final class R {
}
