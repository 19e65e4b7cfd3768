package io.gallero.sdk.barcode;

public final class R {

    public static final class drawable {
        public static final int ic_gallero_checkmark = 2131233280;
    }

    public static final class id {
        public static final int barcodesPolygonView = 2131298817;
        public static final int galleroCameraView = 2131298816;
    }

    public static final class layout {
        public static final int gallero_sdk_barcode_scan_count_view = 2131495424;
    }
}
