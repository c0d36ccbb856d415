package com.draterex.fruitcrush;

/**
 * Generated resource id holder.
 */
public final class R {
    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f030000;
        public static final int activity_vertical_margin = 0x7f030001;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f060000;
    }

    public static final class string {
        public static final int app_id = 0x7f040001;
        public static final int app_name = 0x7f040000;
        public static final int facebook_app_id = 0x7f040002;
    }

    public static final class style {
        /* Base application theme. */
        public static final int AppBaseTheme = 0x7f050000;

        /* Application theme. */
        public static final int AppTheme = 0x7f050001;
    }
}
