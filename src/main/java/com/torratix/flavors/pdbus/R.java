package com.torratix.flavors.pdbus;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int about_logo = 2131230811;
        public static final int logo = 2131231194;
        public static final int share_group = 2131231421;
        public static final int splash_bottom = 2131231434;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689736;
        public static final int carbon_life = 2131689844;
        public static final int help_and_feedback = 2131689940;
        public static final int metro_car = 2131690098;
        public static final int metro_car_tip = 2131690101;
        public static final int payment_title = 2131690175;

        private string() {
        }
    }

    public static final class array {
        public static final int guide_res = 2130903044;
        public static final int guide_tip_res = 2130903045;

        private array() {
        }
    }
}
