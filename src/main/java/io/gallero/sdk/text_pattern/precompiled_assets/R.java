package io.gallero.sdk.text_pattern.precompiled_assets;

public final class R {
}
