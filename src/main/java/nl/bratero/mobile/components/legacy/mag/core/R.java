package nl.bratero.mobile.components.legacy.mag.core;

public final class R {
}
