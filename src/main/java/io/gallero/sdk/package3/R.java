package io.gallero.sdk.package3;

public final class R {
}
