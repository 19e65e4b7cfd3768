package io.gallero.sdk.ui_v2.creditcard;

public final class R {
  public static final class drawable {
    public static final int baseline_chevron_right_24;

    public static final int card_front;

    public static final int card_front_back;

    public static final int ic_help_outline_24;

    static {
      baseline_chevron_right_24 = 2131230858;
      card_front = 2131230876;
      card_front_back = 2131230877;
      ic_help_outline_24 = 2131230945;
    }
  }
}
