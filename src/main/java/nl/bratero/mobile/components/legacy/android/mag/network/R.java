package nl.bratero.mobile.components.legacy.android.mag.network;

public final class R {
}
