package io.gallero.sdk.bundle;

public final class R {

    public static final class dimen {
        public static final int default_finder_corner_radius = 2131165283;
        public static final int default_finder_inner_threshold = 2131165284;
        public static final int default_finder_outer_threshold = 2131165285;
        public static final int default_finder_stroke_width = 2131165286;
        public static final int default_min_finder_padding = 2131165288;
        public static final int document_thumbnail_size = 2131165339;
        public static final int finder_view_margin = 2131165345;
        public static final int magnifier_cross_size = 2131165746;
        public static final int magnifier_cross_stroke_width = 2131165747;
        public static final int magnifier_stroke_width = 2131165750;
        public static final int take_picture_size = 2131166013;
        public static final int touch_focus_polygon_width = 2131166022;
    }

    public static final class id {
        public static final int finder_description = 2131296527;
        public static final int finder_overlay = 2131296528;
    }

    public static final class string {
        public static final int support_email_template = 2131820885;
        public static final int camera_configuration = 2131820605;
        public static final int device_configuration = 2131820645;
    }
}
