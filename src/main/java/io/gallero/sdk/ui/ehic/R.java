package io.gallero.sdk.ui.ehic;

public final class R {

    public static final class id {

        public static final int flash_icon = 0x7f09011d;

        public static final int cameraTopToolbar = 0x7f090093;

        public static final int cameraRootLayout = 0x7f090092;

        public static final int relativeLayout = 0x7f0901ea;

        public static final int gallero_camera_view = 0x7f0901fd;

        public static final int hicCameraView = 0x7f090130;

        public static final int cancelView = 0x7f0900a1;

        public static final int finder_overlay = 0x7f090110;

        public static final int finder_bottom_placeholder = 0x7f09010d;

        public static final int flashBtn = 0x7f09011a;

        public static final int camera_permission_view = 0x7f09009a;

        public static final int finder_description = 0x7f09010f;

    }

    public static final class attr {

        public static final int hic_detection_status_failed_detection_text = 0x7f04028d;

        public static final int hic_detection_status_failed_validation_text = 0x7f04028e;

        public static final int hic_detection_status_success_text = 0x7f04028f;

        public static final int hic_finder_description = 0x7f040290;

    }

    public static final class layout {

        public static final int gallero_sdk_activity_hic_camera = 0x7f0c008f;

        public static final int gallero_sdk_hic_camera_view = 0x7f0c00a1;

        public static final int gallero_sdk_hic_description_view = 0x7f0c00a2;

    }
}
