package io.gallero.sdk.docprocessing;

public final class R {
    public static final class dimen {
        public static final int document_thumbnail_size = 2131165339;
    }
}
