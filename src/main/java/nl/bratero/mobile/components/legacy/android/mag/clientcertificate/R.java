package nl.bratero.mobile.components.legacy.android.mag.clientcertificate;

public final class R {
}
