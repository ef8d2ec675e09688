package com.dalsalia.huyusdk.baidu;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f0b0032;
    }
    public static final class xml {
        public static final int bd_file_paths = 0x7f0e0001;
    }
}
