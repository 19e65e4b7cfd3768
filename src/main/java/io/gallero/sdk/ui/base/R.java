package io.gallero.sdk.ui.base;

public final class R {

    public static final class id {
        public static final int camera_permission_description = 2131296409;
        public static final int camera_permission_icon = 2131296410;
        public static final int camera_permission_view = 2131296411;
        public static final int cancelBtn = 2131296416;
        public static final int cancelIconBtn = 2131296417;
        public static final int gallero_sdk_view_toast_text = 2131296771;
        public static final int enable_camera_btn = 2131296505;
    }

    public static final class raw {
        public static final int bing = 2131755008;
        public static final int plop = 2131755012;
        public static final int shutter = 2131755013;
        public static final int snap = 2131755014;
        public static final int sonar = 2131755015;
        public static final int success = 2131755016;
    }

    public static final class layout {

        public static final int gallero_cancel_button = 2131492999;
        public static final int gallero_sdk_view_toast = 2131493033;

        public static final int gallero_sdk_camera_view_permission_placeholder = 2131493019;
    }

    public static final class drawable {

        public static final int camera_automatic = 2131230871;
        public static final int camera_flash = 2131230872;
        public static final int camera_mulipage = 2131230874;
        public static final int camera_tool_button_color_selector = 2131230875;
        public static final int ui_scan_ico_multipage_off = 2131231170;
        public static final int rounded_background = 2131231146;
        public static final int ui_scan_ico_arrow = 2131231169;
        public static final int ui_scan_ico_multipage_on = 2131231171;
        public static final int ui_scanning_automatic_off = 2131231174;
        public static final int ui_scanning_automatic_on = 2131231175;
        public static final int ui_scanning_camera_permission = 2131231176;
        public static final int ui_scanning_flash_off = 2131231177;
        public static final int ui_scanning_flash_on = 2131231178;
        public static final int ui_scanning_no_permission = 2131231180;
        public static final int batch_barcode_peek_drawable = 2131230861;

        public static final int barcode_item_rounded_background = 2131230856;

        public static final int camera_hint_bg = 2131230873;

        public static final int gallero_arrow_back_24 = 2131231147;
    }

    public static final class dimen {
        public static final int default_finder_inner_threshold = 2131165284;

        public static final int snap_btn_bottom_margin = 2131166012;

        public static final int extended_bottom_finder_inset = 2131165341;
        public static final int take_picture_size = 2131166013;
        public static final int gallero_sdk_finder_max_size = 2131166011;
        public static final int camera_top_toolbar_height = 2131165270;

        public static final int default_finder_outer_threshold = 2131165285;
        public static final int default_hint_corner_radius = 2131165287;
    }

    public static final class color {
        public static final int gallero_sdk_toast_view_color = 2131100453;

        public static final int gallero_sdk_colorAccent = 2131100443;

        public static final int gallero_sdk_textColorPrimary = 2131100451;

        public static final int gallero_sdk_textColorPrimaryInverted = 2131100452;

        public static final int gallero_sdk_camera_tool_button_color_inactive = 2131100441;

        public static final int gallero_sdk_default_confidence_high = 2131100446;
        public static final int gallero_sdk_bottomBarButtonsColor = 2131100436;
        public static final int gallero_sdk_camera_hint_bg = 2131100437;
        public static final int gallero_sdk_camera_hint_text_color = 2131100438;
        public static final int gallero_sdk_camera_startup_message_bg = 2131100439;
        public static final int gallero_sdk_camera_startup_message_text = 2131100440;
        public static final int gallero_sdk_camera_top_toolbar_bg_transparent = 2131100442;
        public static final int gallero_sdk_colorPrimary = 2131100444;
        public static final int gallero_sdk_default_camera_overlay_color = 2131100445;
        public static final int gallero_sdk_default_delete_background_color = 2131100449;
        public static final int gallero_sdk_edit_polygon_bg = 2131100450;
        public static final int gallero_sdk_ui_polygonStrokeColor = 2131100455;
        public static final int gallero_sdk_default_confidence_moderate = 2131100448;
        public static final int gallero_sdk_default_confidence_low = 2131100447;
        public static final int gallero_sdk_bottomBarBackgroundColor = 2131100435;
    }

    public static final class styleable {

        public static final int[] TintableImageButton = new int[] {
            R.attr.src_tint
        };
        public static final int[] ToastView = new int[] {
            R.attr.toast_text_background, R.attr.toast_text_color
        };
        public static final int TintableImageButton_src_tint = 0;
        public static final int ToastView_toast_text_background = 0;
        public static final int ToastView_toast_text_color = 1;
    }

    public static final class style {
        public static final int Gallero_Dialog_Title = 2131886462;

        public static final int Gallero_Dialog = 2131886461;

        public static final int Gallero_Toolbar_Button = 2131886463;
    }

    public static final class attr {
        public static final int automatic_icon = 2130968670;
        public static final int bottomBarBackgroundColor = 2130968730;
        public static final int ui_scanning_no_permission = 2130970031;
        public static final int bottomBarButtonsColor = 2130968731;
        public static final int camera_hint_bg = 2130968766;
        public static final int camera_hint_text_color = 2130968767;
        public static final int camera_permission_placeholder_btn_text = 2130968768;
        public static final int ui_scan_ico_arrow = 2130970030;
        public static final int camera_permission_placeholder_title = 2130968769;
        public static final int camera_startup_message_bg = 2130968770;
        public static final int camera_startup_message_text = 2130968771;
        public static final int camera_startup_message_text_color = 2130968772;
        public static final int flash_icon = 2130969151;
        public static final int ui_colorAccent = 2130970028;
        public static final int src_tint = 2130969782;
        public static final int camera_tool_button_color_selector = 2130968773;
        public static final int ui_FABColor = 2130970027;
        public static final int multi_page_icon = 2130969562;
        public static final int toast_text_color = 2130969986;
        public static final int toast_text_background = 2130969985;
        public static final int camera_top_toolbar_bg_transparent = 2130968774;
        public static final int ui_colorPrimary = 2130970029;

        public static final int details_color_accent = 2130969007;
        public static final int details_color_background = 2130969008;
        public static final int details_color_primary = 2130969009;
    }

    public static final class plurals {

        public static final int batch_barcode_items_count = 2131689472;

        public static final int snapped_pages_count = 2131689474;
    }

    public static final class bool {
        public static final int license_plate_confirmation_dialog_button_filled = 2131034116;
        public static final int barcode_confirmation_dialog_button_filled = 2131034114;
    }

    public static final class string {
        public static final int nothing_detected_hint = 2131820838;
        public static final int reset = 2131820855;
        public static final int reset_to_default = 2131820856;
        public static final int detect = 2131820644;
        public static final int details_screen_clear = 2131820642;
        public static final int camera_permission_placeholder_title = 2131820607;
        public static final int cancel = 2131820609;
        public static final int off_center_hint = 2131820840;
        public static final int bad_angles_hint = 2131820584;
        public static final int rotate = 2131820857;
        public static final int bad_aspect_ratio_hint = 2131820585;
        public static final int too_noisy_hint = 2131820890;
        public static final int too_dark_hint = 2131820889;
        public static final int too_small_hint = 2131820891;
        public static final int auto_snap_option = 2131820582;

        public static final int edit_polygon_title = 2131820648;

        public static final int mrz_finder_description = 2131820771;

        public static final int hic_finder_description = 2131820669;

        public static final int details_screen_submit = 2131820643;
        public static final int barcode_finder_description = 2131820589;
        public static final int dont_move_hint = 2131820646;
        public static final int flash_option = 2131820660;

        public static final int hic_detection_status_failed_detection_text = 2131820666;
        public static final int hic_detection_status_success_text = 2131820668;
        public static final int batch_barcode_empty_list = 2131820590;
        public static final int hic_detection_status_failed_validation_text = 2131820667;
        public static final int shutter_button = 2131820874;
        public static final int camera_permission_placeholder_btn_text = 2131820606;

        public static final int multi_page_option = 2131820834;
        public static final int camera_startup_message_text = 2131820608;

        public static final int batch_barcode_item_fetching = 2131820591;
    }
}
