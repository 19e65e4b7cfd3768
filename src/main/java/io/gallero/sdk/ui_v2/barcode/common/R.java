package io.gallero.sdk.ui_v2.barcode.common;

public final class R {
  public static final class drawable {
    public static final int baseline_check_24;

    public static final int baseline_close_24;

    public static final int ic_retry;

    public static final int ic_touch_app;

    public static final int ic_trash;

    static {
      baseline_check_24 = 2131233028;
      baseline_close_24 = 2131233029;
      ic_retry = 2131233030;
      ic_touch_app = 2131233031;
      ic_trash = 2131233032;
    }
  }
}
