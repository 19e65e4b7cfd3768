package io.gallero.sdk.ehic.assets;

public final class R {
}
