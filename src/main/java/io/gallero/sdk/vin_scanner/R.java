package io.gallero.sdk.vin_scanner;

public final class R {
}
