package io.gallero.sdk.ui_v2.barcode.common;

public final class R {
  public static final class drawable {
    public static final int baseline_check_24;

    public static final int baseline_close_24;

    public static final int ic_retry;

    public static final int ic_touch_app;

    public static final int ic_trash;

    static {
      baseline_check_24 = 2131231748;
      baseline_close_24 = 2131231749;
      ic_retry = 2131231750;
      ic_touch_app = 2131231751;
      ic_trash = 2131231752;
    }
  }
}
