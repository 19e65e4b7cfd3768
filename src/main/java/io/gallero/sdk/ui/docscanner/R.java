package io.gallero.sdk.ui.docscanner;

public final class R {
  public static final class attr {
    public static final int auto_snap_option = 0x7f040058;

    public static final int bad_angles_hint = 0x7f04006b;

    public static final int bad_aspect_ratio_hint = 0x7f04006c;

    public static final int dont_move_hint = 0x7f0401c4;

    public static final int edit_polygon_background_color = 0x7f0401e5;

    public static final int edit_polygon_corner_image_src = 0x7f0401e6;

    public static final int edit_polygon_detect_btn_text = 0x7f0401e7;

    public static final int edit_polygon_detect_btn_text_color = 0x7f0401e8;

    public static final int edit_polygon_edge_color = 0x7f0401e9;

    public static final int edit_polygon_edge_image_src = 0x7f0401ea;

    public static final int edit_polygon_hint_text_color = 0x7f0401eb;

    public static final int edit_polygon_magnifier_color = 0x7f0401ec;

    public static final int edit_polygon_magnifier_image_src = 0x7f0401ed;

    public static final int edit_polygon_reset_btn_text = 0x7f0401ee;

    public static final int edit_polygon_reset_btn_text_color = 0x7f0401ef;

    public static final int edit_polygon_rotate_btn_text = 0x7f0401f0;

    public static final int edit_polygon_rotate_btn_text_color = 0x7f0401f1;

    public static final int edit_polygon_toolbar_cancel_btn_text = 0x7f0401f2;

    public static final int edit_polygon_toolbar_color = 0x7f0401f3;

    public static final int edit_polygon_toolbar_save_btn_text = 0x7f0401f4;

    public static final int edit_polygon_toolbar_text_color = 0x7f0401f5;

    public static final int flash_option = 0x7f040240;

    public static final int multi_page_option = 0x7f0403db;

    public static final int nothing_detected_hint = 0x7f0403e7;

    public static final int off_center_hint = 0x7f0403eb;

    public static final int shutter_button = 0x7f040494;

    public static final int too_dark_hint = 0x7f040584;

    public static final int too_noisy_hint = 0x7f040585;

    public static final int too_small_hint = 0x7f040586;
  }

  public static final class drawable {
    public static final int camera_hint_bg = 0x7f080099;
  }

  public static final class layout {
    public static final int gallero_sdk_activity_camera = 0x7f0c008b;

    public static final int gallero_sdk_activity_cropping = 0x7f0c008d;

    public static final int gallero_sdk_activity_finder_camera = 0x7f0c008e;

    public static final int gallero_sdk_camera_view = 0x7f0c009a;

    public static final int gallero_sdk_finder_view = 0x7f0c00a0;

    public static final int gallero_sdk_polygon_view = 0x7f0c00a6;
  }

  public static final class id {
    public static final int autoSnapBtn = 0x7f090064;

    public static final int automatic_icon = 0x7f090069;

    public static final int automatic_text = 0x7f09006a;

    public static final int backgroundView = 0x7f09006c;

    public static final int bottomBar = 0x7f090084;

    public static final int cameraRootLayout = 0x7f090092;

    public static final int cameraTopToolbar = 0x7f090093;

    public static final int cameraView = 0x7f090094;

    public static final int camera_bottom_toolbar = 0x7f090096;

    public static final int camera_permission_view = 0x7f09009b;

    public static final int cancel = 0x7f09009f;

    public static final int cancelBtn = 0x7f0900a0;

    public static final int detect = 0x7f0900db;

    public static final int document_scanner_view = 0x7f0900e4;

    public static final int done = 0x7f0900e5;

    public static final int editViewRootLayout = 0x7f0900f4;

    public static final int fade_animation_view = 0x7f090105;

    public static final int flashBtn = 0x7f09011a;

    public static final int flash_icon = 0x7f09011d;

    public static final int flash_text_view = 0x7f09011e;

    public static final int hint = 0x7f090135;

    public static final int hintTextView = 0x7f090136;

    public static final int image = 0x7f090143;

    public static final int magnifier = 0x7f090161;

    public static final int multiPageBtn = 0x7f0901a1;

    public static final int multi_page_icon = 0x7f0901a2;

    public static final int multi_page_text = 0x7f0901a3;

    public static final int polygonView = 0x7f0901d9;

    public static final int progress = 0x7f0901e2;

    public static final int progressView = 0x7f0901e3;

    public static final int reset = 0x7f0901ec;

    public static final int rotate = 0x7f0901f2;

    public static final int saveBtn = 0x7f0901f6;

    public static final int shutterBtn = 0x7f090220;

    public static final int shutterBtnContainer = 0x7f090221;

    public static final int top_bar = 0x7f090274;
  }
}
