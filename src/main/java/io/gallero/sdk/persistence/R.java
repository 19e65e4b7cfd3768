package io.gallero.sdk.persistence;

public final class R {
}
