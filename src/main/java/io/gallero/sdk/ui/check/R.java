package io.gallero.sdk.ui.check;

public final class R {
    public static final class layout {

        public static final int gallero_sdk_activity_check_camera = 0x7f0c0b00;

        public static final int gallero_sdk_check_camera_view = 0x7f0c0b01;

    }
    public static final class id {

        public static final int checkCameraView = 0x7f090b00;

        public static final int cameraTopToolbar = 0x7f090093;

        public static final int cancelView = 0x7f0900a1;

        public static final int flashBtn = 0x7f09011a;

        public static final int flash_icon = 0x7f09011d;

        public static final int gallero_camera_view = 0x7f0901fd;

        public static final int finder_overlay = 0x7f090110;

        public static final int hint = 0x7f090135;

        public static final int progressView = 0x7f0901e3;

        public static final int fade_animation_view = 0x7f090105;

    }
    public static final class string {

        public static final int gallero_sdk_check_start_scanning = 0x7f110b00;

        public static final int gallero_sdk_check_scanning = 0x7f110b01;

        public static final int gallero_sdk_check_capturing = 0x7f110b02;

        public static final int gallero_sdk_check_processing = 0x7f110b03;

    }
}
