package nl.bratero.mobile.components.network.common;

public final class R {
}
