package nl.bratero.mobile.components.utilities;

public final class R {
}
