package io.gallero.sdk.ui_v2.mrz;

public final class R {
  public static final class drawable {
    public static final int baseline_chevron_right_24;

    public static final int ic_help_outline_24;

    public static final int mrz_intro_image;

    public static final int stub_removeme_todo = 2131231160;

    static {
      baseline_chevron_right_24 = 2131230858;
      ic_help_outline_24 = 2131230945;
      mrz_intro_image = 2131231081;
    }
  }
}
