package io.gallero.sdk.core.documentdata;

public final class R {
}
