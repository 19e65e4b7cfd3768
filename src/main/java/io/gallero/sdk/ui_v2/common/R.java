package io.gallero.sdk.ui_v2.common;

public final class R {
  public static final class drawable {
    public static final int baseline_remove_24;

    public static final int ic_camera_module_toggle;

    public static final int ic_flash_icon;

    public static final int ic_flash_icon_off;

    static {
      baseline_remove_24 = 2131233027;
      ic_camera_module_toggle = 2131233026;
      ic_flash_icon = 2131233024;
      ic_flash_icon_off = 2131233025;
    }
  }

  public static final class id {
    public static final int camera_ar_overlay_view;

    public static final int camera_overlay_view;

    static {
      camera_ar_overlay_view = 2131298561;
      camera_overlay_view = 2131298560;
    }
  }

  public static final class raw {
    public static final int bleep_modern;

    static {
      bleep_modern = 2131757312;
    }
  }
}
