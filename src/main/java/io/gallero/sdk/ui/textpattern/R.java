package io.gallero.sdk.ui.textpattern;

public final class R {
    public static final class id {
        public static final int camera_permission_view = 0x7f09009b;
        public static final int camera_root_layout = 0x7f09009d;
        public static final int camera_top_toolbar = 0x7f09009e;
        public static final int cancel_view = 0x7f0900a5;
        public static final int finder_bottom_placeholder = 0x7f09010d;
        public static final int finder_description = 0x7f09010f;
        public static final int finder_overlay = 0x7f090110;
        public static final int flash_btn = 0x7f09011c;
        public static final int flash_icon = 0x7f09011d;
        public static final int gallero_camera_view = 0x7f0901fd;
        public static final int text_pattern_scanner_camera_view = 0x7f090265;
        public static final int wordbox_preview = 0x7f090297;
    }

    public static final class layout {
        public static final int gallero_sdk_activity_text_pattern_scanner_camera = 0x7f0c0092;
        public static final int gallero_sdk_text_pattern_scanner_camera_view = 0x7f0c00a7;
        public static final int gallero_sdk_text_pattern_scanner_description_view = 0x7f0c00a8;
    }
}
