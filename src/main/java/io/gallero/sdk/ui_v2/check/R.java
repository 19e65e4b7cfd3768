package io.gallero.sdk.ui_v2.check;

public final class R {
  public static final class drawable {
    public static final int animated_check;

    public static final int baseline_chevron_right_24;

    public static final int check_intro_image;

    public static final int ic_help_outline_24;

    static {
      animated_check = 2131230849;
      baseline_chevron_right_24 = 2131230858;
      check_intro_image = 2131230878;
      ic_help_outline_24 = 2131230945;
    }
  }
}
