package io.gallero.sdk.pdfextractor;

public final class R {
}
