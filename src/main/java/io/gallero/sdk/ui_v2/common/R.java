package io.gallero.sdk.ui_v2.common;

public final class R {
  public static final class drawable {
    public static final int baseline_remove_24;

    public static final int ic_camera_module_toggle;

    public static final int ic_flash_icon;

    public static final int ic_flash_icon_off;

    static {
      baseline_remove_24 = 2131231747;
      ic_camera_module_toggle = 2131231746;
      ic_flash_icon = 2131231744;
      ic_flash_icon_off = 2131231745;
    }
  }

  public static final class id {
    public static final int camera_ar_overlay_view;

    public static final int camera_overlay_view;

    static {
      camera_ar_overlay_view = 2131297281;
      camera_overlay_view = 2131297280;
    }
  }

  public static final class raw {
    public static final int bleep_modern;

    static {
      bleep_modern = 2131755264;
    }
  }
}
