package io.gallero.sdk.docscanning;

public final class R {
    public static final class attr {
        public static final int anchorPointColor = 2130968640;
        public static final int cornerImageSrc = 2130968962;
        public static final int edgeColor = 2130969052;
        public static final int edgeColorOnLine = 2130969053;
        public static final int edgeImageSrc = 2130969054;
        public static final int editPolygonHandleSize = 2130969055;
        public static final int editPolygonStrokeWidth = 2130969056;
        public static final int magneticLineTreshold = 2130969426;
        public static final int magnifierEnableBounding = 2130969427;
        public static final int magnifierImageSrc = 2130969428;
        public static final int magnifierMargin = 2130969429;
        public static final int magnifierRadius = 2130969430;
    }

    public static final class color {
        public static final int gallero_sdk_ui_polygonStrokeColor = 2131100455;
    }

    public static final class dimen {
        public static final int edit_polygon_handle_size = 2131165340;
        public static final int magnetic_line_threshold = 2131165744;
        public static final int magnifier_margin = 2131165748;
        public static final int magnifier_raduis = 2131165749;
        public static final int polygon_stroke_width = 2131166003;
    }

    public static final class drawable {
        public static final int ui_crop_handle_corner = 2131231165;
        public static final int ui_crop_handle_horizontal = 2131231166;
        public static final int ui_crop_handle_vertical = 2131231167;
        public static final int ui_crop_magnifier = 2131231168;
    }

    public static final class id {
        public static final int finder_overlay = 2131296528;
        public static final int polygonView = 2131296729;
        public static final int gallero_camera_view = 2131296765;
        public static final int camera_bottom_toolbar = 2131296406;
    }

    public static final class layout {
        public static final int gallero_sdk_document_scanner_view = 2131493023;
    }

    public static final class styleable {
        public static final int[] EditPolygonImageView = {2130968640, 2130968962, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969426};
        public static final int EditPolygonImageView_anchorPointColor = 0;
        public static final int EditPolygonImageView_cornerImageSrc = 1;
        public static final int EditPolygonImageView_edgeColor = 2;
        public static final int EditPolygonImageView_edgeColorOnLine = 3;
        public static final int EditPolygonImageView_edgeImageSrc = 4;
        public static final int EditPolygonImageView_editPolygonHandleSize = 5;
        public static final int EditPolygonImageView_editPolygonStrokeWidth = 6;
        public static final int EditPolygonImageView_magneticLineTreshold = 7;
        public static final int[] MagnifierView = {2130969427, 2130969428, 2130969429, 2130969430};
        public static final int MagnifierView_magnifierEnableBounding = 0;
        public static final int MagnifierView_magnifierImageSrc = 1;
        public static final int MagnifierView_magnifierMargin = 2;
        public static final int MagnifierView_magnifierRadius = 3;
    }
}
