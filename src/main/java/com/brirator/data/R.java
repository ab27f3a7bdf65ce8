package com.brirator.data;

@SuppressWarnings("unused")
public final class R {

    private R() { }

    public static final class id {
        private id() { }

        public static final int sensors_analytics_debug_mode_cancel = 0x7f08008e;
        public static final int sensors_analytics_debug_mode_message = 0x7f08008f;
        public static final int sensors_analytics_debug_mode_only = 0x7f080090;
        public static final int sensors_analytics_debug_mode_title = 0x7f080091;
        public static final int sensors_analytics_debug_mode_track = 0x7f080092;
        public static final int sensors_analytics_tag_view_activity = 0x7f080093;
        public static final int sensors_analytics_tag_view_fragment_name = 0x7f080094;
        public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f080095;
        public static final int sensors_analytics_tag_view_id = 0x7f080096;
        public static final int sensors_analytics_tag_view_ignored = 0x7f080097;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f080098;
        public static final int sensors_analytics_tag_view_properties = 0x7f080099;
        public static final int sensors_analytics_tag_view_value = 0x7f08009a;
    }

    public static final class layout {
        private layout() { }

        public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0a003c;
    }

    public static final class string {
        private string() { }

        public static final int url_datareport = 0x7f0c00c0;
    }
}
