package io.gallero.sdk.ml_imageprocessor.assets;

public final class R {
}
