package com.dalsalia.huyusdk.mv;

public final class R {
    public static final class anim {
        public static final int mintegral_reward_activity_open = 0x7f01000a;
        public static final int mintegral_reward_activity_stay = 0x7f01000b;
    }

    public static final class color {
        public static final int mintegral_reward_black = 0x7f040051;
        public static final int mintegral_reward_cta_bg = 0x7f040052;
        public static final int mintegral_reward_desc_textcolor = 0x7f040053;
        public static final int mintegral_reward_endcard_hor_bg = 0x7f040054;
        public static final int mintegral_reward_endcard_land_bg = 0x7f040055;
        public static final int mintegral_reward_endcard_line_bg = 0x7f040056;
        public static final int mintegral_reward_endcard_vast_bg = 0x7f040057;
        public static final int mintegral_reward_kiloo_background = 0x7f040058;
        public static final int mintegral_reward_minicard_bg = 0x7f040059;
        public static final int mintegral_reward_six_black_transparent = 0x7f04005a;
        public static final int mintegral_reward_title_textcolor = 0x7f04005b;
        public static final int mintegral_reward_white = 0x7f04005c;
        public static final int mintegral_video_common_alertview_bg = 0x7f04005d;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = 0x7f04005e;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 0x7f04005f;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = 0x7f040060;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = 0x7f040061;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 0x7f040062;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = 0x7f040063;
        public static final int mintegral_video_common_alertview_content_textcolor = 0x7f040064;
        public static final int mintegral_video_common_alertview_title_textcolor = 0x7f040065;
    }

    public static final class dimen {
        public static final int mintegral_video_common_alertview_bg_padding = 0x7f050079;
        public static final int mintegral_video_common_alertview_button_height = 0x7f05007a;
        public static final int mintegral_video_common_alertview_button_margintop = 0x7f05007b;
        public static final int mintegral_video_common_alertview_button_radius = 0x7f05007c;
        public static final int mintegral_video_common_alertview_button_textsize = 0x7f05007d;
        public static final int mintegral_video_common_alertview_button_width = 0x7f05007e;
        public static final int mintegral_video_common_alertview_content_margintop = 0x7f05007f;
        public static final int mintegral_video_common_alertview_content_size = 0x7f050080;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = 0x7f050081;
        public static final int mintegral_video_common_alertview_contentview_minwidth = 0x7f050082;
        public static final int mintegral_video_common_alertview_title_size = 0x7f050083;
    }

    public static final class drawable {
        public static final int mintegral_cm_backward = 0x7f060071;
        public static final int mintegral_cm_backward_disabled = 0x7f060072;
        public static final int mintegral_cm_backward_nor = 0x7f060073;
        public static final int mintegral_cm_backward_selected = 0x7f060074;
        public static final int mintegral_cm_end_animation = 0x7f060075;
        public static final int mintegral_cm_exits = 0x7f060076;
        public static final int mintegral_cm_exits_nor = 0x7f060077;
        public static final int mintegral_cm_exits_selected = 0x7f060078;
        public static final int mintegral_cm_forward = 0x7f060079;
        public static final int mintegral_cm_forward_disabled = 0x7f06007a;
        public static final int mintegral_cm_forward_nor = 0x7f06007b;
        public static final int mintegral_cm_forward_selected = 0x7f06007c;
        public static final int mintegral_cm_head = 0x7f06007d;
        public static final int mintegral_cm_highlight = 0x7f06007e;
        public static final int mintegral_cm_progress = 0x7f06007f;
        public static final int mintegral_cm_refresh = 0x7f060080;
        public static final int mintegral_cm_refresh_nor = 0x7f060081;
        public static final int mintegral_cm_refresh_selected = 0x7f060082;
        public static final int mintegral_cm_tail = 0x7f060083;
        public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f060084;
        public static final int mintegral_reward_close = 0x7f060085;
        public static final int mintegral_reward_end_close_shape_oval = 0x7f060086;
        public static final int mintegral_reward_end_land_shape = 0x7f060087;
        public static final int mintegral_reward_end_pager_logo = 0x7f060088;
        public static final int mintegral_reward_end_shape_oval = 0x7f060089;
        public static final int mintegral_reward_shape_end_pager = 0x7f06008a;
        public static final int mintegral_reward_shape_progress = 0x7f06008b;
        public static final int mintegral_reward_sound_close = 0x7f06008c;
        public static final int mintegral_reward_sound_open = 0x7f06008d;
        public static final int mintegral_reward_vast_end_close = 0x7f06008e;
        public static final int mintegral_reward_vast_end_ok = 0x7f06008f;
        public static final int mintegral_video_common_alertview_bg = 0x7f060090;
        public static final int mintegral_video_common_alertview_cancel_bg = 0x7f060091;
        public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f060092;
        public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f060093;
        public static final int mintegral_video_common_alertview_confirm_bg = 0x7f060094;
        public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f060095;
        public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f060096;
        public static final int mintegral_video_common_full_star = 0x7f060097;
        public static final int mintegral_video_common_full_while_star = 0x7f060098;
        public static final int mintegral_video_common_half_star = 0x7f060099;
    }

    public static final class id {
        public static final int linescroll = 0x7f07006d;
        public static final int mintegral_iv_adbanner = 0x7f070075;
        public static final int mintegral_iv_appicon = 0x7f070076;
        public static final int mintegral_iv_close = 0x7f070077;
        public static final int mintegral_iv_hottag = 0x7f070078;
        public static final int mintegral_iv_icon = 0x7f070079;
        public static final int mintegral_iv_iconbg = 0x7f07007a;
        public static final int mintegral_iv_vastclose = 0x7f07007b;
        public static final int mintegral_iv_vastok = 0x7f07007c;
        public static final int mintegral_jscommon_checkBox = 0x7f07007d;
        public static final int mintegral_jscommon_okbutton = 0x7f07007e;
        public static final int mintegral_jscommon_webcontent = 0x7f07007f;
        public static final int mintegral_ll_bottomlayout = 0x7f070080;
        public static final int mintegral_playercommon_ll_loading = 0x7f070081;
        public static final int mintegral_playercommon_ll_sur_container = 0x7f070082;
        public static final int mintegral_playercommon_rl_root = 0x7f070083;
        public static final int mintegral_rl_bodycontainer = 0x7f070084;
        public static final int mintegral_rl_bottomcontainer = 0x7f070085;
        public static final int mintegral_rl_content = 0x7f070086;
        public static final int mintegral_rl_playing_close = 0x7f070087;
        public static final int mintegral_rl_topcontainer = 0x7f070088;
        public static final int mintegral_sound_switch = 0x7f070089;
        public static final int mintegral_sv_starlevel = 0x7f07008a;
        public static final int mintegral_tv_adtag = 0x7f07008b;
        public static final int mintegral_tv_appdesc = 0x7f07008c;
        public static final int mintegral_tv_apptitle = 0x7f07008d;
        public static final int mintegral_tv_cta = 0x7f07008e;
        public static final int mintegral_tv_desc = 0x7f07008f;
        public static final int mintegral_tv_install = 0x7f070090;
        public static final int mintegral_tv_sound = 0x7f070091;
        public static final int mintegral_tv_vasttag = 0x7f070092;
        public static final int mintegral_tv_vasttitle = 0x7f070093;
        public static final int mintegral_vfpv = 0x7f070094;
        public static final int mintegral_video_common_alertview_cancel_button = 0x7f070095;
        public static final int mintegral_video_common_alertview_confirm_button = 0x7f070096;
        public static final int mintegral_video_common_alertview_contentview = 0x7f070097;
        public static final int mintegral_video_common_alertview_titleview = 0x7f070098;
        public static final int mintegral_video_templete_container = 0x7f070099;
        public static final int mintegral_video_templete_progressbar = 0x7f07009a;
        public static final int mintegral_video_templete_videoview = 0x7f07009b;
        public static final int mintegral_video_templete_webview_parent = 0x7f07009c;
        public static final int mintegral_view_bottomline = 0x7f07009d;
        public static final int mintegral_view_shadow = 0x7f07009e;
        public static final int mintegral_viewgroup_ctaroot = 0x7f07009f;
        public static final int mintegral_windwv_close = 0x7f0700a0;
        public static final int mintegral_windwv_content = 0x7f0700a1;
        public static final int progressBar = 0x7f0700b2;
        public static final int progressBar1 = 0x7f0700b3;
        public static final int textView = 0x7f0700e0;
    }

    public static final class layout {
        public static final int loading_alert = 0x7f09002e;
        public static final int mintegral_jscommon_authoritylayout = 0x7f09002f;
        public static final int mintegral_playercommon_player_view = 0x7f090030;
        public static final int mintegral_reward_activity_video_templete = 0x7f090031;
        public static final int mintegral_reward_activity_video_templete_transparent = 0x7f090032;
        public static final int mintegral_reward_clickable_cta = 0x7f090033;
        public static final int mintegral_reward_endcard_h5 = 0x7f090034;
        public static final int mintegral_reward_endcard_native_hor = 0x7f090035;
        public static final int mintegral_reward_endcard_native_land = 0x7f090036;
        public static final int mintegral_reward_endcard_vast = 0x7f090037;
        public static final int mintegral_reward_videoview_item = 0x7f090038;
        public static final int mintegral_video_common_alertview = 0x7f090039;
    }

    public static final class string {
        public static final int app_name = 0x7f0b0032;
        public static final int mintegral_reward_appdesc = 0x7f0b0058;
        public static final int mintegral_reward_apptitle = 0x7f0b0059;
        public static final int mintegral_reward_clickable_cta_btntext = 0x7f0b005a;
        public static final int mintegral_reward_endcard_ad = 0x7f0b005b;
        public static final int mintegral_reward_endcard_vast_notice = 0x7f0b005c;
        public static final int mintegral_reward_install = 0x7f0b005d;
    }

    public static final class style {
        public static final int mintegral_reward_theme = 0x7f0c019a;
        public static final int mintegral_transparent_theme = 0x7f0c019b;
    }

    public static final class xml {
        public static final int mtg_provider_paths = 0x7f0e0004;
    }
}
