package io.gallero.sdk.core.ocr;

public final class R {
}
