package io.gallero.sdk.ml_imageprocessor.precompiled_assets;

public final class R {
}
