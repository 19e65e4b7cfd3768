package io.gallero.sdk.ml_docdetector.precompiled_assets;

public final class R {
}
