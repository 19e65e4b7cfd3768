package nl.bratero.mobile.components.monitoring.fake;

public final class R {
}
