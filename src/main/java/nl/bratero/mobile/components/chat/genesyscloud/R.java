package nl.bratero.mobile.components.chat.genesyscloud;

public final class R {
}
