package io.gallero.sdk.core.sap;

public final class R {
}
