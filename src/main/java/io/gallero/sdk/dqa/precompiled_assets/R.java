package io.gallero.sdk.dqa.precompiled_assets;

public final class R {
}
