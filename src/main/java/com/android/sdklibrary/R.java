package com.android.sdklibrary;

public final class R {
    public static final class color {
        public static final int black = 0x7f04002c;
        public static final int colorAccent = 0x7f040035;
        public static final int colorPrimary = 0x7f040036;
        public static final int colorPrimaryDark = 0x7f040037;
        public static final int color_e1e1e1 = 0x7f040038;
        public static final int colormain_565656 = 0x7f040039;
        public static final int colormain_565864 = 0x7f04003a;
        public static final int divider_color = 0x7f04003f;
        public static final int orderline_e1e1e1 = 0x7f040069;
        public static final int titlecolor = 0x7f04007f;
        public static final int white = 0x7f0400b4;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f05004a;
        public static final int activity_vertical_margin = 0x7f05004b;
        public static final int dd_dp1 = 0x7f050051;
        public static final int dd_dp10 = 0x7f050052;
        public static final int dd_dp11 = 0x7f050053;
        public static final int dd_dp12 = 0x7f050054;
        public static final int dd_dp13 = 0x7f050055;
        public static final int dd_dp14 = 0x7f050056;
        public static final int dd_dp15 = 0x7f050057;
        public static final int dd_dp16 = 0x7f050058;
        public static final int dd_dp17 = 0x7f050059;
        public static final int dd_dp18 = 0x7f05005a;
        public static final int dd_dp19 = 0x7f05005b;
        public static final int dd_dp2 = 0x7f05005c;
        public static final int dd_dp20 = 0x7f05005d;
        public static final int dd_dp25 = 0x7f05005e;
        public static final int dd_dp3 = 0x7f05005f;
        public static final int dd_dp30 = 0x7f050060;
        public static final int dd_dp35 = 0x7f050061;
        public static final int dd_dp36 = 0x7f050062;
        public static final int dd_dp4 = 0x7f050063;
        public static final int dd_dp40 = 0x7f050064;
        public static final int dd_dp45 = 0x7f050065;
        public static final int dd_dp49 = 0x7f050066;
        public static final int dd_dp5 = 0x7f050067;
        public static final int dd_dp50 = 0x7f050068;
        public static final int dd_dp6 = 0x7f050069;
        public static final int dd_dp68 = 0x7f05006a;
        public static final int dd_dp7 = 0x7f05006b;
        public static final int dd_dp8 = 0x7f05006c;
        public static final int dd_dp85 = 0x7f05006d;
        public static final int dd_dp9 = 0x7f05006e;
        public static final int sp10 = 0x7f050093;
        public static final int sp11 = 0x7f050094;
        public static final int sp12 = 0x7f050095;
        public static final int sp13 = 0x7f050096;
        public static final int sp14 = 0x7f050097;
        public static final int sp15 = 0x7f050098;
        public static final int sp16 = 0x7f050099;
        public static final int sp17 = 0x7f05009a;
        public static final int sp18 = 0x7f05009b;
        public static final int sp19 = 0x7f05009c;
        public static final int sp20 = 0x7f05009d;
        public static final int sp9 = 0x7f05009e;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f06006a;
        public static final int icon_logo = 0x7f06006e;
        public static final int icon_top_back = 0x7f06006f;
        public static final int main_shape_bg = 0x7f060070;
    }

    public static final class id {
        public static final int container = 0x7f07003e;
        public static final int line1 = 0x7f07006a;
        public static final int txt1 = 0x7f07013f;
        public static final int txt2 = 0x7f070140;
    }

    public static final class layout {
        public static final int activity_main = 0x7f09001b;
        public static final int dialog_isinstall_cn = 0x7f090021;
    }

    public static final class string {
        public static final int app_name = 0x7f0b0032;
        public static final int auth_ins = 0x7f0b0051;
        public static final int auth_ins_info = 0x7f0b0052;
        public static final int cancel = 0x7f0b0053;
        public static final int confirm = 0x7f0b0054;
        public static final int download_prompt = 0x7f0b0055;
        public static final int go_download = 0x7f0b0056;
    }

    public static final class style {
        public static final int OnePxDivider = 0x7f0c00b6;
        public static final int OnePxDivider_Vertical = 0x7f0c00b7;
        public static final int conversationsa_dialog = 0x7f0c0192;
    }
}
