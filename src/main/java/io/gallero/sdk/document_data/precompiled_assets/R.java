package io.gallero.sdk.document_data.precompiled_assets;

public final class R {
}
