package nl.bratero.mobile.components.storage.common;

public final class R {
}
