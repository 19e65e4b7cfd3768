package nl.bratero.mobile.components.chat.common;

public final class R {
}
