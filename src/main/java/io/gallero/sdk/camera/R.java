package io.gallero.sdk.camera;

public final class R {

    public static final class id {
        public static final int error_hint = 2131296511;
        public static final int image_view = 2131296580;
        public static final int mock_camera_root = 2131296641;
    }

    public static final class layout {
        public static final int gallero_mock_camera_view = 2131493000;
    }

    public static final class color {
        public static final int gallero_sdk_ui_fab_color = 2131100454;
    }
}
