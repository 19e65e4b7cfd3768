package io.gallero.sdk.gallero_barcode.precompiled_assets;

public final class R {
}
