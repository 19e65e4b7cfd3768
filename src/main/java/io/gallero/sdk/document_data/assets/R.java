package io.gallero.sdk.document_data.assets;

public final class R {
}
