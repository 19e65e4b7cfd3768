package io.gallero.sdk.creditcard.precompiled_assets;

public final class R {
}
