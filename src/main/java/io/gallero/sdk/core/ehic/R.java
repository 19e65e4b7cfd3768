package io.gallero.sdk.core.ehic;

public final class R {
}
