package com.yq.animationlib;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int balloon = 2131230943;

        public static final int offgas = 2131231258;

        public static final int animation_bus = 2131230901;
        public static final int animation_bus_red = 2131230902;
        public static final int wanglaila = 2131231573;
        public static final int wangnianyilufa = 2131231574;
        public static final int wangshishunxin = 2131231576;
        public static final int fudaowangdao = 2131231060;
        public static final int wangshiruyi = 2131231575;
        public static final int shiyewang = 2131231423;
        public static final int caiyunwang = 2131230970;
        public static final int taohuawang = 2131231457;
        public static final int xingyunwang = 2131231597;
        public static final int jiahewanshiwang = 2131231184;
        public static final int fanrongxingwang = 2131231050;
    }

    public static final class id {
        private id() {
        }

        public static final int iv_balloon = 2131296724;
        public static final int iv_bus = 2131296727;
        public static final int iv_flag = 2131296767;
        public static final int iv_offgas = 2131296778;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_animation = 2131493172;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689736;
    }
}
