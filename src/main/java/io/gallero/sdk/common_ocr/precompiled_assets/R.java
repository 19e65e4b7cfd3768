package io.gallero.sdk.common_ocr.precompiled_assets;

public final class R {
}
