package com.norvarix.snes;

public final class R {
    public static final class array {
        public static final int exit_game_options=0x7f050004;
        public static final int orientation_entries=0x7f050008;
        public static final int orientation_entryvalues=0x7f050003;
        public static final int scaling_mode_entries=0x7f050005;
        public static final int scaling_mode_entryvalues=0x7f050000;
        public static final int vkeypad_layout_entries=0x7f050007;
        public static final int vkeypad_layout_entryvalues=0x7f050002;
        public static final int vkeypad_size_entries=0x7f050006;
        public static final int vkeypad_size_entryvalues=0x7f050001;
    }
    public static final class attr {
        public static final int autoStart=0x7f010009;
        public static final int backgroundColor=0x7f010000;
        public static final int goneIfFail=0x7f010007;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int resId=0x7f010005;
        public static final int secondaryTextColor=0x7f010002;
        public static final int showLoadingHint=0x7f010008;
        public static final int testAdType=0x7f01000b;
        public static final int testMode=0x7f01000a;
        public static final int textColor=0x7f010006;
        public static final int transition=0x7f01000c;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int buttons=0x7f020001;
        public static final int dpad=0x7f020002;
        public static final int paypal=0x7f020003;
        public static final int rom_dl=0x7f020004;
        public static final int rom_dl0=0x7f020005;
        public static final int select_start_buttons=0x7f020006;
        public static final int sina=0x7f020007;
        public static final int sort_down=0x7f020008;
        public static final int sort_down_24=0x7f020009;
        public static final int sort_up_24=0x7f02000a;
        public static final int tl_button_bottom=0x7f02000b;
        public static final int tl_button_top=0x7f02000c;
        public static final int tr_button_bottom=0x7f02000d;
        public static final int tr_button_top=0x7f02000e;
        public static final int twitter=0x7f02000f;
        public static final int translucent_background=0x7f020010;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f060011;
        public static final int LinearLayout03=0x7f060013;
        public static final int ad_container=0x7f06000d;
        public static final int ad_containner=0x7f06000c;
        public static final int admogo_layout=0x7f060016;
        public static final int banner=0x7f060001;
        public static final int bottomPush=0x7f060009;
        public static final int cheat_code=0x7f060010;
        public static final int cheat_name=0x7f06000f;
        public static final int detail=0x7f06001b;
        public static final int empty=0x7f06000e;
        public static final int emulator=0x7f06000b;
        public static final int fade=0x7f06000a;
        public static final int flipX=0x7f060004;
        public static final int flipY=0x7f060005;
        public static final int fullscreen=0x7f060002;
        public static final int image_shot=0x7f060012;
        public static final int leftPush=0x7f060006;
        public static final int menu_add_gameshark_code=0x7f060022;
        public static final int menu_close=0x7f060020;
        public static final int menu_donation=0x7f06002a;
        public static final int menu_download_rom=0x7f060024;
        public static final int menu_gameshark=0x7f06001e;
        public static final int menu_gameshark_help_page=0x7f060023;
        public static final int menu_help=0x7f060029;
        public static final int menu_load_state=0x7f06001c;
        public static final int menu_reset=0x7f06001f;
        public static final int menu_save_state=0x7f06001d;
        public static final int menu_search_roms=0x7f060025;
        public static final int menu_settings=0x7f060021;
        public static final int menu_sort=0x7f060026;
        public static final int menu_sort_by_name=0x7f060027;
        public static final int menu_sort_by_recent_play=0x7f060028;
        public static final int name=0x7f06001a;
        public static final int random=0x7f060003;
        public static final int rightPush=0x7f060007;
        public static final int screenshot=0x7f060019;
        public static final int seekbar=0x7f060018;
        public static final int summary=0x7f060015;
        public static final int text=0x7f060000;
        public static final int title=0x7f060014;
        public static final int topPush=0x7f060008;
        public static final int value=0x7f060017;
    }
    public static final class layout {
        public static final int emulator=0x7f030000;
        public static final int gameshark=0x7f030001;
        public static final int gameshark_edit=0x7f030002;
        public static final int new_gameshark=0x7f030003;
        public static final int rom_list=0x7f030004;
        public static final int rom_list_content_view=0x7f030005;
        public static final int seekbar_dialog=0x7f030006;
        public static final int state_slot_item=0x7f030007;
    }
    public static final class menu {
        public static final int emulator=0x7f090000;
        public static final int gameshark=0x7f090001;
        public static final int main=0x7f090002;
    }
    public static final class string {
        public static final int about=0x7f07006e;
        public static final int about_contexnt_author=0x7f07008c;
        public static final int about_contexnt_bug=0x7f07008d;
        public static final int about_contexnt_msg=0x7f070089;
        public static final int about_contexnt_release=0x7f07008b;
        public static final int about_contexnt_ver=0x7f07008a;
        public static final int about_title_msg=0x7f070088;
        public static final int ad_help_contexnt=0x7f070090;
        public static final int ad_help_title=0x7f07008f;
        public static final int advanced=0x7f07006a;
        public static final int app_about=0x7f07006d;
        public static final int app_label=0x7f070000;
        public static final int appearance=0x7f070053;
        public static final int aspect_ratio=0x7f07003a;
        public static final int audio_settings=0x7f070033;
        public static final int audio_video_settings=0x7f070031;
        public static final int cheating_XXX=0x7f07002d;
        public static final int close=0x7f070026;
        public static final int compatible_mode=0x7f07006b;
        public static final int compatible_mode_summary=0x7f07006c;
        public static final int dialog_wait=0x7f07000c;
        public static final int donation=0x7f07008e;
        public static final int download_roms=0x7f07000d;
        public static final int emulator_service_running=0x7f070001;
        public static final int enable=0x7f07004b;
        public static final int enable_apu=0x7f070034;
        public static final int enable_apu_summary=0x7f070035;
        public static final int enable_gameshark=0x7f07002e;
        public static final int enable_gameshark_summary=0x7f07002f;
        public static final int enable_hires=0x7f070044;
        public static final int enable_hires_summary=0x7f070045;
        public static final int enable_sound=0x7f070036;
        public static final int enable_trackball=0x7f07005c;
        public static final int enable_transparency=0x7f070042;
        public static final int enable_transparency_summary=0x7f070043;
        public static final int enable_vibrator=0x7f070050;
        public static final int enable_vkeypad=0x7f070051;
        public static final int fast_forward_speed=0x7f07003b;
        public static final int frame_skip_mode=0x7f07003d;
        public static final int frame_skip_settings=0x7f07003c;
        public static final int full_screen_mode=0x7f070064;
        public static final int full_screen_mode_summary=0x7f070065;
        public static final int game_reset_needed_prompt=0x7f070032;
        public static final int gamepad_1=0x7f070049;
        public static final int gamepad_2=0x7f07004a;
        public static final int gamepad_A=0x7f07007d;
        public static final int gamepad_B=0x7f07007e;
        public static final int gamepad_TL=0x7f070081;
        public static final int gamepad_TR=0x7f070082;
        public static final int gamepad_X=0x7f07007f;
        public static final int gamepad_Y=0x7f070080;
        public static final int gamepad_down=0x7f070074;
        public static final int gamepad_down_left=0x7f070079;
        public static final int gamepad_down_right=0x7f07007a;
        public static final int gamepad_left=0x7f070075;
        public static final int gamepad_right=0x7f070076;
        public static final int gamepad_select=0x7f07007b;
        public static final int gamepad_start=0x7f07007c;
        public static final int gamepad_superscope_cursor=0x7f070085;
        public static final int gamepad_superscope_pause=0x7f070084;
        public static final int gamepad_superscope_turbo=0x7f070083;
        public static final int gamepad_up=0x7f070073;
        public static final int gamepad_up_left=0x7f070077;
        public static final int gamepad_up_right=0x7f070078;
        public static final int gameshark=0x7f070027;
        public static final int gameshark_code=0x7f07002a;
        public static final int gameshark_description=0x7f07002b;
        public static final int gameshark_help_page=0x7f070030;
        public static final int help=0x7f070011;
        public static final int hide_buttons=0x7f070058;
        public static final int hide_controls=0x7f070056;
        public static final int hide_dpad=0x7f070057;
        public static final int hide_select_start=0x7f070059;
        public static final int hide_shoulders=0x7f07005a;
        public static final int input_settings=0x7f070046;
        public static final int invalid_dir=0x7f070009;
        public static final int invalid_gameshark_code=0x7f07002c;
        public static final int key_clear=0x7f070072;
        public static final int key_mappings=0x7f070047;
        public static final int key_mappings_summary=0x7f070048;
        public static final int key_none=0x7f070070;
        public static final int key_unknown=0x7f070071;
        public static final int load_rom_failed=0x7f070012;
        public static final int load_state=0x7f070025;
        public static final int load_state_title=0x7f070017;
        public static final int max_frame_skips=0x7f07003e;
        public static final int max_frame_skips_summary=0x7f07003f;
        public static final int menu_cancel=0x7f07001b;
        public static final int menu_clear_save=0x7f07001a;
        public static final int menu_delete=0x7f070003;
        public static final int menu_delete_rom=0x7f070019;
        public static final int menu_edit=0x7f070002;
        public static final int menu_sort=0x7f07001c;
        public static final int menu_sort_by_name=0x7f07001d;
        public static final int menu_sort_by_recent_play=0x7f07001e;
        public static final int multitouch_unsupported=0x7f070052;
        public static final int new_gameshark_code=0x7f070029;
        public static final int no_ad_available=0x7f070008;
        public static final int no_files_in_folder=0x7f070006;
        public static final int no_gameshark_help=0x7f070028;
        public static final int no_rom_found=0x7f070007;
        public static final int orientation=0x7f070066;
        public static final int orientation_summary=0x7f070067;
        public static final int other_settings=0x7f070060;
        public static final int press_key_prompt=0x7f07006f;
        public static final int quick_load_on_start=0x7f070068;
        public static final int quick_load_on_start_summary=0x7f070069;
        public static final int quick_search_sdcard=0x7f070086;
        public static final int quick_search_sdcard_summary=0x7f070087;
        public static final int quit_game_title=0x7f070016;
        public static final int refresh=0x7f07000a;
        public static final int refresh_rate=0x7f070040;
        public static final int refresh_rate_summary=0x7f070041;
        public static final int replace_game_message=0x7f070015;
        public static final int replace_game_title=0x7f070014;
        public static final int reset=0x7f070023;
        public static final int rom_last_saved=0x7f07000b;
        public static final int rom_not_supported=0x7f070013;
        public static final int rom_search=0x7f070095;
        public static final int save_state=0x7f070024;
        public static final int save_state_title=0x7f070018;
        public static final int scaling_mode=0x7f070039;
        public static final int screen_up_side_down=0x7f070062;
        public static final int screen_up_side_down_summary=0x7f070063;
        public static final int search_full_sdcard=0x7f070093;
        public static final int search_only_set_folder=0x7f070094;
        public static final int search_roms=0x7f070010;
        public static final int sensor_sensitivity=0x7f07005f;
        public static final int settings=0x7f070022;
        public static final int shortcut_keys=0x7f07004d;
        public static final int shortcut_name=0x7f07000f;
        public static final int slot_empty=0x7f070021;
        public static final int slot_nth=0x7f070020;
        public static final int slot_quick=0x7f07001f;
        public static final int sound_volume=0x7f070037;
        public static final int super_scope=0x7f07004c;
        public static final int tiger_apps=0x7f070091;
        public static final int tiger_apps_summary=0x7f070092;
        public static final int title_rom_list=0x7f070005;
        public static final int title_select_rom=0x7f070004;
        public static final int trackball_sensitivity=0x7f07005d;
        public static final int twitter=0x7f07000e;
        public static final int use_input_method=0x7f070096;
        public static final int use_input_method_summary=0x7f070097;
        public static final int use_sensor=0x7f07005e;
        public static final int user_settings=0x7f070061;
        public static final int video_settings=0x7f070038;
        public static final int vkeypad_layout=0x7f07005b;
        public static final int vkeypad_settings=0x7f07004e;
        public static final int vkeypad_settings_summary=0x7f07004f;
        public static final int vkeypad_size=0x7f070054;
        public static final int vkeypad_transparency=0x7f070055;
    }
    public static final class style {
        public static final int Theme=0x7f080001;
        public static final int Theme_Translucent=0x7f080000;
        public static final int Theme_Transparent=0x7f080002;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        public static final int[] com_wiyun_ad_AdView={
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        public static final int com_wiyun_ad_AdView_autoStart=4;
        public static final int com_wiyun_ad_AdView_goneIfFail=2;
        public static final int com_wiyun_ad_AdView_resId=0;
        public static final int com_wiyun_ad_AdView_showLoadingHint=3;
        public static final int com_wiyun_ad_AdView_testAdType=6;
        public static final int com_wiyun_ad_AdView_testMode=5;
        public static final int com_wiyun_ad_AdView_textColor=1;
        public static final int com_wiyun_ad_AdView_transition=7;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
