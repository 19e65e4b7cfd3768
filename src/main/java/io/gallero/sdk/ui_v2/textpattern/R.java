package io.gallero.sdk.ui_v2.textpattern;

public final class R {
  public static final class drawable {
    public static final int alphabetic_text_intro_image;

    public static final int baseline_chevron_right_24;

    public static final int general_text_intro_image;

    public static final int ic_help_outline_24;

    public static final int meter_device_intro_image;

    public static final int shipping_container_intro_image;

    static {
      alphabetic_text_intro_image = 2131230848;
      baseline_chevron_right_24 = 2131230858;
      general_text_intro_image = 2131230921;
      ic_help_outline_24 = 2131230945;
      meter_device_intro_image = 2131231080;
      shipping_container_intro_image = 2131231155;
    }
  }
}
