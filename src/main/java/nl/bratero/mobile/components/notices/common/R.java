package nl.bratero.mobile.components.notices.common;

public final class R {
}
