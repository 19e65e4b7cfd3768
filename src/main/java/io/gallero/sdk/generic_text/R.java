package io.gallero.sdk.generic_text;

public final class R {
    public static final class dimen {
        public static final int wordbox_rounded_corner_radius = 2131166023;
    }
}
