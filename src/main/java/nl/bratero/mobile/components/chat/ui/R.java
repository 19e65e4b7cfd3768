package nl.bratero.mobile.components.chat.ui;

public final class R {
}
