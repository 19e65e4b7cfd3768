package nl.bratero.mobile.components.monitoring.common;

public final class R {
}
