package io.gallero.sdk.ui.mc;

public final class R {
    public static final class string {

        public static final int gallero_sdk_mc_scanning = 0x7f110143;

        public static final int gallero_sdk_mc_error_message = 0x7f110140;

        public static final int gallero_sdk_mc_processing = 0x7f110142;

        public static final int gallero_sdk_mc_error_button = 0x7f11013f;

        public static final int gallero_sdk_mc_error_title = 0x7f110141;

        public static final int gallero_sdk_mc_capturing = 0x7f11013e;

        public static final int gallero_sdk_mc_start_scanning = 0x7f110144;

    }
    public static final class drawable {

        public static final int gallero_sdk_mc_background = 0x7f0801af;

    }
    public static final class id {

        public static final int cameraTopToolbar = 0x7f090093;
        public static final int cameraRootLayout = 0x7f090092;
        public static final int progressView = 0x7f0901e3;
        public static final int fade_animation_view = 0x7f090105;
        public static final int mcCameraView = 0x7f09017b;
        public static final int gallero_camera_view = 0x7f0901fd;
        public static final int cancelBtn = 0x7f09009f;

        public static final int camera_permission_view = 0x7f09009a;
        public static final int innerFinder = 0x7f090149;
        public static final int finder_overlay = 0x7f090110;
        public static final int finder_center_placeholder = 0x7f09010e;
        public static final int hint = 0x7f090135;

        public static final int flashBtn = 0x7f09011a;
        public static final int gallero_sdk_view_mc_confirm_button = 0x7f090202;
        public static final int gallero_sdk_view_license_plate_text = 0x7f090201;

        public static final int flash_icon = 0x7f09011d;
    }
    public static final class layout {
        public static final int gallero_sdk_dialog_mc = 0x7f0c009e;

        public static final int gallero_sdk_mc_camera_view = 0x7f0c00a3;

        public static final int gallero_sdk_activity_mc_camera = 0x7f0c0090;
    }
}
