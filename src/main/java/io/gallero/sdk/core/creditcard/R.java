package io.gallero.sdk.core.creditcard;

public final class R {
}
