package com.dalsalia.huyusdk.tencent;

public final class R {
    public static final class drawable {
        public static final int gdt_ic_express_back_to_port = 2131099739;
        public static final int gdt_ic_express_close = 2131099740;
        public static final int gdt_ic_express_enter_fullscreen = 2131099741;
        public static final int gdt_ic_express_pause = 2131099742;
        public static final int gdt_ic_express_play = 2131099743;
        public static final int gdt_ic_express_volume_off = 2131099744;
        public static final int gdt_ic_express_volume_on = 2131099745;
    }
}
