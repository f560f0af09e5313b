package com.jalrivo.brik;

public final class R {
    public static final class anim {
        public static final int anim_bes_1 = 0x7f040000;
        public static final int anim_bes_2 = 0x7f040001;
        public static final int anim_bes_3 = 0x7f040002;
        public static final int anim_bes_4 = 0x7f040003;
        public static final int anim_bes_5 = 0x7f040004;
        public static final int anim_bes_6 = 0x7f040005;
        public static final int anim_bes_7 = 0x7f040006;
        public static final int anim_bes_8 = 0x7f040007;
        public static final int anim_bes_9 = 0x7f040008;
        public static final int anim_color_1 = 0x7f040009;
        public static final int anim_color_2 = 0x7f04000a;
        public static final int anim_color_3 = 0x7f04000b;
        public static final int anim_color_4 = 0x7f04000c;
        public static final int anim_color_5 = 0x7f04000d;
        public static final int anim_color_6 = 0x7f04000e;
        public static final int anim_ees_1 = 0x7f04000f;
        public static final int anim_ees_2 = 0x7f040010;
        public static final int anim_ees_3 = 0x7f040011;
        public static final int anim_ees_4 = 0x7f040012;
        public static final int anim_ees_5 = 0x7f040013;
        public static final int anim_ees_6 = 0x7f040014;
    }
    public static final class attr {
        public static final int adBannerAnimation = 0x7f010015;
        public static final int adInterval = 0x7f010013;
        public static final int adMeasure = 0x7f010014;
        public static final int adPosition = 0x7f010012;

        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int debug = 0x7f010011;
        public static final int mapType = 0x7f010003;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }
    public static final class color {
        public static final int black = 0x7f05000f;
        public static final int blue = 0x7f05000d;
        public static final int common_action_bar_splitter = 0x7f050009;
        public static final int common_signin_btn_dark_text_default = 0x7f050000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
        public static final int common_signin_btn_dark_text_focused = 0x7f050003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f050001;
        public static final int common_signin_btn_default_background = 0x7f050008;

        public static final int common_signin_btn_light_text_default = 0x7f050004;
        public static final int common_signin_btn_light_text_disabled = 0x7f050006;
        public static final int common_signin_btn_light_text_focused = 0x7f050007;
        public static final int common_signin_btn_light_text_pressed = 0x7f050005;
        public static final int common_signin_btn_text_dark = 0x7f050011;
        public static final int common_signin_btn_text_light = 0x7f050012;
        public static final int gree = 0x7f05000c;

        public static final int pink = 0x7f05000e;
        public static final int red = 0x7f05000b;
        public static final int white = 0x7f05000a;

        public static final int yellow = 0x7f050010;
    }
    public static final class drawable {
        public static final int a01 = 0x7f020000;
        public static final int a02 = 0x7f020001;
        public static final int a03 = 0x7f020002;
        public static final int a1 = 0x7f020003;
        public static final int a2 = 0x7f020004;
        public static final int a3 = 0x7f020005;
        public static final int backgroud_exit = 0x7f020006;
        public static final int bes_dian_1_off = 0x7f020007;
        public static final int bes_dian_1_on = 0x7f020008;
        public static final int bes_dian_2_off = 0x7f020009;
        public static final int bes_dian_2_on = 0x7f02000a;
        public static final int bes_dian_3_off = 0x7f02000b;
        public static final int bes_dian_3_on1 = 0x7f02000c;
        public static final int bes_dian_3_on2 = 0x7f02000d;
        public static final int bes_dian_3_on3 = 0x7f02000e;
        public static final int bes_dian_3_on4 = 0x7f02000f;
        public static final int bes_dian_4_off = 0x7f020010;
        public static final int bes_dian_4_on = 0x7f020011;
        public static final int bes_dian_5_off = 0x7f020012;
        public static final int bes_dian_5_on = 0x7f020013;
        public static final int bes_dian_6_off = 0x7f020014;
        public static final int bes_dian_6_on = 0x7f020015;
        public static final int btn_1 = 0x7f020016;
        public static final int btn_2 = 0x7f020017;
        public static final int btn_boxlight = 0x7f020018;
        public static final int btn_boxlight_lock = 0x7f020019;
        public static final int btn_colorlight = 0x7f02001a;
        public static final int btn_colorlight_lock = 0x7f02001b;
        public static final int btn_flashlight = 0x7f02001c;
        public static final int btn_glowstick = 0x7f02001d;
        public static final int btn_glowstick_lock = 0x7f02001e;
        public static final int button_exit = 0x7f02001f;
        public static final int button_more = 0x7f020020;
        public static final int button_rate = 0x7f020021;
        public static final int button_share = 0x7f020022;
        public static final int common_signin_btn_icon_dark = 0x7f020023;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020024;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020025;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020026;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020027;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020028;
        public static final int common_signin_btn_icon_focus_light = 0x7f020029;
        public static final int common_signin_btn_icon_light = 0x7f02002a;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02002b;
        public static final int common_signin_btn_icon_normal_light = 0x7f02002c;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02002d;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02002e;
        public static final int common_signin_btn_text_dark = 0x7f02002f;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020030;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020031;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020032;
        public static final int common_signin_btn_text_disabled_light = 0x7f020033;
        public static final int common_signin_btn_text_focus_dark = 0x7f020034;
        public static final int common_signin_btn_text_focus_light = 0x7f020035;
        public static final int common_signin_btn_text_light = 0x7f020036;
        public static final int common_signin_btn_text_normal_dark = 0x7f020037;
        public static final int common_signin_btn_text_normal_light = 0x7f020038;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020039;
        public static final int common_signin_btn_text_pressed_light = 0x7f02003a;

        public static final int ees_dian_1_off = 0x7f02003b;
        public static final int ees_dian_1_on = 0x7f02003c;
        public static final int ees_dian_2_off = 0x7f02003d;
        public static final int ees_dian_2_on = 0x7f02003e;
        public static final int ees_dian_3_off = 0x7f02003f;
        public static final int ees_dian_3_on = 0x7f020040;
        public static final int ees_dian_4_off = 0x7f020041;
        public static final int ees_dian_4_on = 0x7f020042;
        public static final int ees_dian_5_off = 0x7f020043;
        public static final int ees_dian_5_on = 0x7f020044;
        public static final int ees_dian_6_off = 0x7f020045;
        public static final int ees_dian_6_on = 0x7f020046;
        public static final int five_star = 0x7f020047;
        public static final int ft_screen_bg_carbonfiber = 0x7f020048;
        public static final int ft_screen_bg_gray = 0x7f020049;
        public static final int ft_screen_bg_holes = 0x7f02004a;
        public static final int googleplus = 0x7f02004b;
        public static final int ic_launcher = 0x7f02004c;
        public static final int ic_menu_home = 0x7f02004d;
        public static final int ic_plusone_medium_off_client = 0x7f02004e;
        public static final int ic_plusone_small_off_client = 0x7f02004f;
        public static final int ic_plusone_standard_off_client = 0x7f020050;
        public static final int ic_plusone_tall_off_client = 0x7f020051;
        public static final int icon = 0x7f020052;
        public static final int icon512 = 0x7f020053;
        public static final int police01 = 0x7f020054;
        public static final int police01a = 0x7f020055;
        public static final int police02 = 0x7f020056;
        public static final int police02a = 0x7f020057;
        public static final int res_dian_1_off = 0x7f020058;
        public static final int res_dian_1_on = 0x7f020059;
        public static final int res_dian_2_off = 0x7f02005a;
        public static final int res_dian_2_on = 0x7f02005b;
        public static final int res_dian_3_off = 0x7f02005c;
        public static final int res_dian_3_on = 0x7f02005d;
        public static final int res_dian_4_off = 0x7f02005e;
        public static final int res_dian_4_on = 0x7f02005f;
        public static final int res_dian_5_off = 0x7f020060;
        public static final int res_dian_5_on = 0x7f020061;
        public static final int res_dian_6_off = 0x7f020062;
        public static final int res_dian_6_on = 0x7f020063;
    }
    public static final class id {
        public static final int boxlight = 0x7f060012;
        public static final int bul_main = 0x7f060006;
        public static final int bul_viewPager = 0x7f060005;
        public static final int button1 = 0x7f06001a;
        public static final int button3 = 0x7f06001c;
        public static final int button4 = 0x7f06001d;
        public static final int col_main = 0x7f060008;
        public static final int col_viewPager = 0x7f060007;
        public static final int colorlight = 0x7f060011;
        public static final int container = 0x7f06000e;
        public static final int dialoglayout = 0x7f060018;
        public static final int flashlight = 0x7f060010;
        public static final int game = 0x7f060017;
        public static final int glo_main = 0x7f06000a;
        public static final int glo_viewPager = 0x7f060009;
        public static final int glowstick = 0x7f060013;
        public static final int gridview = 0x7f060019;
        public static final int hybrid = 0x7f060004;
        public static final int item_image = 0x7f06001f;
        public static final int main = 0x7f06000c;
        public static final int menu_settings = 0x7f060020;
        public static final int none = 0x7f060000;
        public static final int normal = 0x7f060001;
        public static final int on_off = 0x7f06000d;

        public static final int satellite = 0x7f060002;
        public static final int score = 0x7f06000f;
        public static final int show_gridview = 0x7f060014;
        public static final int srlayout = 0x7f06001b;
        public static final int surfaceviewxx = 0x7f060015;

        public static final int terrain = 0x7f060003;
        public static final int torch = 0x7f060016;
        public static final int viewPager = 0x7f06000b;
        public static final int sItemIcon = 0x7f06001e;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }
    public static final class layout {
        public static final int activity_bulbs = 0x7f030000;
        public static final int activity_color = 0x7f030001;

        public static final int activity_glowstick = 0x7f030002;
        public static final int activity_led = 0x7f030003;
        public static final int activity_main = 0x7f030004;
        public static final int activity_pinball = 0x7f030005;

        public static final int activity_start = 0x7f030006;
        public static final int dialog = 0x7f030007;
        public static final int fist_item = 0x7f030008;
        public static final int item = 0x7f030009;
        public static final int jifen_book_item_adapter = 0x7f03000a;
    }
    public static final class menu {
        public static final int activity_pinball = 0x7f0a0000;
    }
    public static final class string {
        public static final int app_name = 0x7f07001a;
        public static final int auth_client_needs_enabling_title = 0x7f070015;

        public static final int auth_client_needs_installation_title = 0x7f070016;
        public static final int auth_client_needs_update_title = 0x7f070017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f070018;
        public static final int auth_client_requested_by_msg = 0x7f070019;
        public static final int auth_client_using_bad_version_title = 0x7f070014;
        public static final int common_google_play_services_enable_button = 0x7f070006;

        public static final int common_google_play_services_enable_text = 0x7f070005;
        public static final int common_google_play_services_enable_title = 0x7f070004;
        public static final int common_google_play_services_install_button = 0x7f070003;
        public static final int common_google_play_services_install_text_phone = 0x7f070001;
        public static final int common_google_play_services_install_text_tablet = 0x7f070002;
        public static final int common_google_play_services_install_title = 0x7f070000;
        public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f07000b;

        public static final int common_google_play_services_network_error_text = 0x7f07000a;
        public static final int common_google_play_services_network_error_title = 0x7f070009;
        public static final int common_google_play_services_unknown_issue = 0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f070010;
        public static final int common_google_play_services_unsupported_text = 0x7f07000f;

        public static final int common_google_play_services_unsupported_title = 0x7f07000e;
        public static final int common_google_play_services_update_button = 0x7f070011;
        public static final int common_google_play_services_update_text = 0x7f070008;
        public static final int common_google_play_services_update_title = 0x7f070007;
        public static final int common_signin_button_text = 0x7f070012;
        public static final int common_signin_button_text_long = 0x7f070013;
        public static final int hello_world = 0x7f07001b;
        public static final int menu_settings = 0x7f07001c;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int processDialog = 0x7f090002;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { R.attr.adSize, R.attr.adSizes, R.attr.adUnitId };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = { R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat,
                R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass,
                R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls,
                R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] com_madhouse_android_ads_AdView = {
                R.attr.debug, R.attr.adPosition, R.attr.adInterval, R.attr.adMeasure, R.attr.adBannerAnimation
        };
        public static final int com_madhouse_android_ads_AdView_adBannerAnimation = 4;
        public static final int com_madhouse_android_ads_AdView_adInterval = 2;
        public static final int com_madhouse_android_ads_AdView_adMeasure = 3;
        public static final int com_madhouse_android_ads_AdView_adPosition = 1;

        public static final int com_madhouse_android_ads_AdView_debug = 0;
    }
}
