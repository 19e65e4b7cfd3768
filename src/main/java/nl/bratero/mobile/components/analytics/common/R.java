package nl.bratero.mobile.components.analytics.common;

public final class R {
}
