package io.gallero.sdk.core.vin;

public final class R {
}
