package io.gallero.sdk.ui_v2.vin;

public final class R {
  public static final class drawable {
    public static final int baseline_chevron_right_24;

    public static final int ic_help_outline_24;

    public static final int vin_intro_image;

    static {
      baseline_chevron_right_24 = 2131230858;
      ic_help_outline_24 = 2131230945;
      vin_intro_image = 2131231183;
    }
  }
}
