package io.gallero.sdk.package2;

public final class R {
}
