package io.gallero.sdk.core.base;

public final class R {
}
