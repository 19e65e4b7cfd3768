package io.gallero.sdk.core.tesseract;

public final class R {
}
