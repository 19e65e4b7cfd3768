package io.gallero.tools.utils;

public final class R {
}
