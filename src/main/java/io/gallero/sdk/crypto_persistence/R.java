package io.gallero.sdk.crypto_persistence;

public final class R {
}
