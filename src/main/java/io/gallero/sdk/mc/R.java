package io.gallero.sdk.mc;

public final class R {
}
