package com.garnovex.liboda;

public final class R {

    public static final class string {

        public static final int app_name = 0x7f1104fb;

        private string() {
        }
    }

    private R() {
    }
}
