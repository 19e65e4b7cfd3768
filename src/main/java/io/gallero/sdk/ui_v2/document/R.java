package io.gallero.sdk.ui_v2.document;

public final class R {
  public static final class layout {
    public static final int cropping_screen_view_magnifier_wrapper;

    static {
      cropping_screen_view_magnifier_wrapper = 2131492895;
    }
  }

  public static final class id {
    public static final int magnifier;

    public static final int polygon_view;

    static {
      magnifier = 2131296609;
      polygon_view = 2131296730;
    }
  }

  public static final class drawable {
    public static final int check_placeholder_img;

    public static final int creditcards_placeholder_img;

    public static final int documents_placeholder_img;

    public static final int ic_camera_auto;

    public static final int ic_camera_manual;

    public static final int ic_cropping_detect_polygon;

    public static final int ic_cropping_reset;

    public static final int ic_cropping_rotate;

    public static final int ic_done_24;

    public static final int ic_help_outline_24;

    public static final int ic_image_warning;

    public static final int ic_import_page;

    public static final int ic_refresh_24 = 2131230959;

    public static final int ic_reset;

    public static final int ic_review_add_page;

    public static final int ic_review_crop_page;

    public static final int ic_review_delete_page;

    public static final int ic_review_go_next_page;

    public static final int ic_review_go_previous_page;

    public static final int ic_review_menu_delete;

    public static final int ic_review_menu_reorder;

    public static final int ic_review_retake_page;

    public static final int ic_review_rotate_page;

    public static final int ic_review_zoom;

    public static final int ic_torch_off;

    public static final int ic_torch_on;

    public static final int idcards_placeholder_img;

    public static final int medicalcerts_placeholder_img;

    public static final int placeholder_img;

    public static final int receipts_placeholder_img;

    public static final int shape_cropping_corner_handle = 2131231152;

    public static final int shape_cropping_magnifier_decoration = 2131231153;

    public static final int shape_cropping_side_handle = 2131231154;

    public static final int user_guidance;

    static {
      check_placeholder_img = 2131230882;
      creditcards_placeholder_img = 2131230905;
      documents_placeholder_img = 2131230918;
      ic_camera_auto = 2131230934;
      ic_camera_manual = 2131230935;
      ic_cropping_detect_polygon = 2131230939;
      ic_cropping_reset = 2131230940;
      ic_cropping_rotate = 2131230941;
      ic_done_24 = 2131230942;
      ic_help_outline_24 = 2131230945;
      ic_image_warning = 2131230946;
      ic_import_page = 2131230947;
      ic_reset = 2131230960;
      ic_review_add_page = 2131230962;
      ic_review_crop_page = 2131230963;
      ic_review_delete_page = 2131230964;
      ic_review_go_next_page = 2131230965;
      ic_review_go_previous_page = 2131230966;
      ic_review_menu_delete = 2131230967;
      ic_review_menu_reorder = 2131230968;
      ic_review_retake_page = 2131230969;
      ic_review_rotate_page = 2131230970;
      ic_review_zoom = 2131230971;
      ic_torch_off = 2131230974;
      ic_torch_on = 2131230975;
      idcards_placeholder_img = 2131231054;
      medicalcerts_placeholder_img = 2131231079;
      placeholder_img = 2131231141;
      receipts_placeholder_img = 2131231145;
      user_guidance = 2131231181;
    }
  }
}
