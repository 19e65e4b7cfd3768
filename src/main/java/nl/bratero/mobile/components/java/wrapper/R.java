package nl.bratero.mobile.components.java.wrapper;

public final class R {
}
