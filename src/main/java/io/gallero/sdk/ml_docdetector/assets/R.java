package io.gallero.sdk.ml_docdetector.assets;

public final class R {
}
