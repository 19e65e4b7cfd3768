package io.gallero.sdk.common;

public final class R {

    public static final class drawable {
        public static final int shutter_button_states = 2131231157;
        public static final int take_picture_bg = 2131231161;
        public static final int ui_scan_ico_progress_inner = 2131231172;
        public static final int ui_scan_ico_progress_outer = 2131231173;
        public static final int ui_scanning_manual = 2131231179;
    }

    public static final class layout {
        public static final int shutter_button = 2131493039;
    }

    public static final class id {
        public static final int Auto = 2131296257;
        public static final int Manual = 2131296263;
        public static final int takePictureAutoBtn = 2131296854;
        public static final int takePictureManualBtn = 2131296855;
        public static final int take_picture_auto_inner = 2131296856;
        public static final int take_picture_auto_outer = 2131296857;
        public static final int take_picture_manual = 2131296858;
    }

    public static final class array {
        public static final int document_types = 2130903040;
    }

    public static final class attr {
        public static final int shutterButtonAutoInnerColor = 2130969742;
        public static final int shutterButtonAutoOuterColor = 2130969743;
        public static final int shutterButtonDefaultMode = 2130969744;
        public static final int shutterButtonManualImage = 2130969745;
        public static final int shutterButtonManualInnerColor = 2130969746;
        public static final int shutterButtonManualOuterColor = 2130969747;
    }

    public static final class styleable {
        public static final int ShutterButton_shutterButtonAutoInnerColor = 0;
        public static final int ShutterButton_shutterButtonAutoOuterColor = 1;
        public static final int ShutterButton_shutterButtonDefaultMode = 2;
        public static final int ShutterButton_shutterButtonManualImage = 3;
        public static final int ShutterButton_shutterButtonManualInnerColor = 4;
        public static final int ShutterButton_shutterButtonManualOuterColor = 5;
        public static final int[] ShutterButton = {R.attr.shutterButtonAutoInnerColor, R.attr.shutterButtonAutoOuterColor, R.attr.shutterButtonDefaultMode, R.attr.shutterButtonManualImage, R.attr.shutterButtonManualInnerColor, R.attr.shutterButtonManualOuterColor};
    }
}
