package com.torratix.pushsdk_pdBus;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int push = 2131231291;
        public static final int push_small = 2131231293;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689736;
    }
}
