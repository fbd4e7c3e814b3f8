package com.vv51.vvim.roomcon;

public final class R {

    public R() {
    }
}
