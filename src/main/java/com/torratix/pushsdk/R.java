package com.torratix.pushsdk;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int upush_notification_content_color = 2131100101;
        public static final int upush_notification_title_color = 2131100102;
    }

    public static final class id {
        private id() {
        }

        public static final int notification_bar_image = 2131296961;
        public static final int notification_large_icon1 = 2131296962;
        public static final int notification_large_icon2 = 2131296963;
        public static final int notification_text = 2131296966;
        public static final int notification_title = 2131296967;
        public static final int upush_notification1 = 2131297682;
        public static final int upush_notification2 = 2131297683;
        public static final int upush_notification_app_name = 2131297684;
        public static final int upush_notification_banner = 2131297685;
        public static final int upush_notification_content = 2131297686;
        public static final int upush_notification_content_layout = 2131297687;
        public static final int upush_notification_date = 2131297688;
        public static final int upush_notification_large_iv = 2131297689;
        public static final int upush_notification_shade_iv = 2131297690;
        public static final int upush_notification_small_icon = 2131297691;
        public static final int upush_notification_title = 2131297692;
        public static final int upush_notification_top_layout = 2131297693;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_bar_image_notification = 2131493373;
        public static final int upush_notification = 2131493374;
        public static final int upush_notification_banner_layout = 2131493375;
        public static final int upush_notification_shade_layout = 2131493376;
    }

    public static final class raw {
        private raw() {
        }

        public static final int getoff = 2131623937;
        public static final int getup = 2131623938;
        public static final int system_ring = 2131623939;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689736;
    }
}
