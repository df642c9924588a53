package com.garnovex.coordtransformext;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131821563;

        private string() {}
    }
}
