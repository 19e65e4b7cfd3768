package io.gallero.sdk.ehic;

public final class R {
}
