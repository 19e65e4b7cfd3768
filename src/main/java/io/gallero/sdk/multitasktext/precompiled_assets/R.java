package io.gallero.sdk.multitasktext.precompiled_assets;

public final class R {
}
