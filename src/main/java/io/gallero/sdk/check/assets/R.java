package io.gallero.sdk.check.assets;

public final class R {
}
