package com.vv51.vvim.roomcon;

public final class R {

    public R() {
    }

    public static final class string {

        /**
         * Generated resource id. It must match the compiled resources and should not be edited by
         * hand.
         */
        public static final int app_name = 2131099741;

        public string() {
        }
    }
}
