package io.gallero.sdk.multitasktext.assets;

public final class R {
}
