package io.gallero.sdk.package2_precompiled;

public final class R {
}
