package io.gallero.sdk.ocr.api;

public final class R {
}
