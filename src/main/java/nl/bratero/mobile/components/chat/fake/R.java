package nl.bratero.mobile.components.chat.fake;

public final class R {
}
