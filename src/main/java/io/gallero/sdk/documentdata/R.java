package io.gallero.sdk.documentdata;

public final class R {
}
