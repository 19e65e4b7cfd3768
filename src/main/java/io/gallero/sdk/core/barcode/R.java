package io.gallero.sdk.core.barcode;

public final class R {
}
