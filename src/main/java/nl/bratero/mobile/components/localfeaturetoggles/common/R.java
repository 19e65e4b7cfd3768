package nl.bratero.mobile.components.localfeaturetoggles.common;

public final class R {
}
