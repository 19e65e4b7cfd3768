package io.gallero.sdk.core.bundle;

public final class R {
}
