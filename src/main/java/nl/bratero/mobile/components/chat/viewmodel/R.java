package nl.bratero.mobile.components.chat.viewmodel;

public final class R {
}
