package io.gallero.sdk.ui.barcode;

public final class R {

    public static final class id {

        public static final int barcode_scanner_view = 2131296366;
        public static final int barcodeCameraView = 2131296365;
        public static final int batchBarcodeListView = 2131296370;
        public static final int batch_barcode_bottom_content_view = 2131296371;
        public static final int batch_barcode_bottom_peek_view = 2131296372;
        public static final int batch_barcode_bottom_sheet = 2131296373;
        public static final int batch_barcode_bottom_sheet_peek_arrow = 2131296374;
        public static final int batch_barcode_clear_button = 2131296375;
        public static final int batch_barcode_codes_count = 2131296376;
        public static final int batch_barcode_submit_button = 2131296377;
        public static final int batch_barcode_swipeable = 2131296378;
        public static final int batch_barcode_vertical_empty_view = 2131296379;
        public static final int batch_barcode_vertical_recycler_view = 2131296380;
        public static final int cameraRootLayout = 2131296402;
        public static final int cameraTopToolbar = 2131296403;
        public static final int camera_permission_view = 2131296411;
        public static final int cancelView = 2131296418;
        public static final int finder_bottom_placeholder = 2131296525;
        public static final int finder_description = 2131296527;
        public static final int flashBtn = 2131296538;
        public static final int flash_icon = 2131296541;
        public static final int image = 2131296579;
        public static final int listRootLayout = 2131296604;
        public static final int progress = 2131296738;
        public static final int gallero_barcode_delete_icon = 2131296763;
        public static final int gallero_barcode_outer_layout = 2131296764;
        public static final int gallero_sdk_view_barcode_confirm_button = 2131296766;
        public static final int gallero_sdk_view_barcode_retry_button = 2131296767;
        public static final int gallero_sdk_view_barcode_text = 2131296768;
        public static final int subtitle = 2131296835;
        public static final int title = 2131296877;
    }

    public static final class layout {

        public static final int gallero_sdk_activity_barcode_camera = 2131493001;
        public static final int gallero_sdk_activity_batch_barcode_camera = 2131493002;
        public static final int gallero_sdk_barcode_camera_view = 2131493012;
        public static final int gallero_sdk_barcode_description_view = 2131493013;
        public static final int gallero_sdk_barcode_item_vertical = 2131493014;
        public static final int gallero_sdk_batch_barcode_list_view = 2131493017;
        public static final int gallero_sdk_dialog_barcode_normal = 2131493021;
    }

    public static final class drawable {

        public static final int gallero_delete_forever_24dp = 2131231149;
    }

    public static final class string {

        public static final int barcode_confirmation_dialog_confirm = 2131820586;
        public static final int barcode_confirmation_dialog_retry = 2131820587;
        public static final int barcode_confirmation_dialog_title = 2131820588;
    }

    public static final class attr {

        public static final int barcode_batch_delete_background_color = 2130968703;
        public static final int barcode_camera_overlay_color = 2130968704;
        public static final int barcode_camera_overlay_stroke_color = 2130968705;
        public static final int barcode_confirmation_dialog_accent_color = 2130968706;
        public static final int barcode_confirmation_dialog_confirm_button_filled = 2130968707;
        public static final int barcode_confirmation_dialog_confirm_button_filled_text_color = 2130968708;
    }
}
