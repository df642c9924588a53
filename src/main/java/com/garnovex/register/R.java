package com.garnovex.register;

public final class R {

    private R() {
    }
}
