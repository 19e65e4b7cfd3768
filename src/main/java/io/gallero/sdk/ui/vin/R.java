package io.gallero.sdk.ui.vin;

public final class R {
    public static final class layout {

        public static final int gallero_sdk_vin_scanner_camera_view = 0x7f0c0b02;

        public static final int gallero_sdk_vin_scanner_description_view = 0x7f0c0b03;

        public static final int gallero_sdk_activity_vin_scanner_camera = 0x7f0c0b04;

    }
    public static final class id {

        public static final int vinScannerCameraView = 0x7f090b01;

        public static final int cameraTopToolbar = 0x7f090093;

        public static final int cancelView = 0x7f0900a1;

        public static final int flashBtn = 0x7f09011a;

        public static final int flash_icon = 0x7f09011d;

        public static final int gallero_camera_view = 0x7f0901fd;

        public static final int finder_overlay = 0x7f090110;

        public static final int finder_description = 0x7f09010f;

    }
}
