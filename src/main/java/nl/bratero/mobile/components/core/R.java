package nl.bratero.mobile.components.core;

public final class R {
}
