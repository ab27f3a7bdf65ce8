package com.brirator.sdk.obblib;

public final class R {
    private R() {} // prevent instantiation

    public static final class string {

        private string() {} // prevent instantiation

        public static final int obb_key = 0x7f0c0080;
        public static final int tips_download_paused = 0x7f0c00ad;
        public static final int tips_download_towifi = 0x7f0c00ae;
        public static final int tips_download_try = 0x7f0c00af;
        public static final int tips_obb_unzip = 0x7f0c00b8;
        public static final int tips_obb_unzipfailed = 0x7f0c00b9;
        public static final int tips_obb_validate = 0x7f0c00ba;
    }

}
