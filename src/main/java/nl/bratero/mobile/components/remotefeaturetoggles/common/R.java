package nl.bratero.mobile.components.remotefeaturetoggles.common;

public final class R {
}
