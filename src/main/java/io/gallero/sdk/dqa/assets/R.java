package io.gallero.sdk.dqa.assets;

public final class R {
}
