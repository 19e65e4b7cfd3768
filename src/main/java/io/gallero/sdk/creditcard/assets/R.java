package io.gallero.sdk.creditcard.assets;

public final class R {
}
