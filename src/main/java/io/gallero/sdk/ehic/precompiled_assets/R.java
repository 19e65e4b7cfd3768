package io.gallero.sdk.ehic.precompiled_assets;

public final class R {
}
