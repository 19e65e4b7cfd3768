package io.gallero.sdk.core.mc;

public final class R {
}
