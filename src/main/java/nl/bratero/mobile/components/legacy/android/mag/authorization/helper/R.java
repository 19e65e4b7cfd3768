package nl.bratero.mobile.components.legacy.android.mag.authorization.helper;

public final class R {

  public static final class style {

    public static final int Theme_AppCompat_Translucent_NoTitleBar = 0x7f120252;
  }
}
