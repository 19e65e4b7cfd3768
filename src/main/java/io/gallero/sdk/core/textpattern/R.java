package io.gallero.sdk.core.textpattern;

public final class R {
}
