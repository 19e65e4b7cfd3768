package io.gallero.sdk.creditcard;

public final class R {
}
