package com.valrino.app;

public final class R {

    private R() {
    }

    public static final class anim {

        public static int bubble_pop_in = 0x7f020018;

        public static int fade_in = 0x7f02001d;

        public static int fade_out = 0x7f02001e;

        public static int item_animation_fall_down = 0x7f020020;

        public static int layout_animation_fall_down = 0x7f020021;

        public static int slide_in_bottom = 0x7f020033;

        public static int slide_in_from_bottom = 0x7f020034;

        public static int slide_in_from_left = 0x7f020035;

        public static int slide_in_from_right = 0x7f020036;

        public static int slide_in_from_top = 0x7f020037;

        private anim() {
        }
    }

    public static final class color {

        public static int accent_red = 0x7f05001b;

        public static int app_blue = 0x7f05001e;

        public static int app_red_dark = 0x7f05001f;

        public static int black = 0x7f050024;
        public static int bottom_nav_active = 0x7f050025;
        public static int bottom_nav_background = 0x7f050026;
        public static int bottom_nav_icon_tint = 0x7f050027;
        public static int bottom_nav_inactive = 0x7f050028;
        public static int bottom_nav_item_tint = 0x7f050029;
        public static int button_gray_inactive = 0x7f050034;
        public static int button_orange_active = 0x7f050037;
        public static int design_default_color_error = 0x7f050059;
        public static int edit_text_background_color = 0x7f050073;
        public static int gold_color = 0x7f050078;
        public static int green = 0x7f050079;
        public static int join_button_disabled = 0x7f05007c;
        public static int join_button_enabled = 0x7f05007d;
        public static int light_black = 0x7f05007e;
        public static int light_gray = 0x7f05007f;
        public static int purple_200 = 0x7f050319;
        public static int purple_500 = 0x7f05031a;
        public static int purple_700 = 0x7f05031b;
        public static int room_details_button = 0x7f05031e;
        public static int slot_checkbox_text_color = 0x7f050323;
        public static int slot_text_available = 0x7f050324;
        public static int slot_text_joined = 0x7f050325;
        public static int slot_text_selected = 0x7f050326;
        public static int support_bg_chat = 0x7f050327;
        public static int support_bg_dark = 0x7f050328;
        public static int support_bg_surface = 0x7f050329;
        public static int support_bg_toolbar = 0x7f05032a;
        public static int support_bubble_admin_bg = 0x7f05032b;
        public static int support_bubble_admin_text = 0x7f05032c;
        public static int support_bubble_user_bg = 0x7f05032d;
        public static int support_bubble_user_text = 0x7f05032e;
        public static int support_card_bg = 0x7f05032f;
        public static int support_input_bg = 0x7f050330;
        public static int support_input_border = 0x7f050331;
        public static int support_primary = 0x7f050332;
        public static int support_primary_dark = 0x7f050333;
        public static int support_primary_light = 0x7f050334;
        public static int support_primary_surface = 0x7f050335;
        public static int support_recording_red = 0x7f050336;
        public static int support_status_online = 0x7f050337;
        public static int support_text_hint = 0x7f050338;
        public static int support_text_primary = 0x7f050339;
        public static int support_text_secondary = 0x7f05033a;
        public static int support_time_admin = 0x7f05033b;
        public static int support_time_user = 0x7f05033c;
        public static int support_voice_played = 0x7f05033d;
        public static int support_voice_unplayed = 0x7f05033e;
        public static int teal_200 = 0x7f050345;
        public static int teal_700 = 0x7f050346;
        public static int text_hint = 0x7f050347;
        public static int text_white = 0x7f050348;

        public static int white = 0x7f05034b;

        private color() {
        }
    }

    public static final class dimen {

        public static int wallet_balance_drawable_padding = 0x7f060329;

        public static int wallet_balance_margin_top = 0x7f06032a;

        public static int wallet_balance_text_size = 0x7f06032b;

        public static int wallet_button_height = 0x7f06032c;

        public static int wallet_button_row1_end_margin = 0x7f06032d;

        public static int wallet_button_row1_margin_top = 0x7f06032e;

        public static int wallet_button_row1_padding = 0x7f06032f;

        public static int wallet_button_row2_margin_top = 0x7f060330;

        public static int wallet_button_row2_padding = 0x7f060331;

        public static int wallet_button_row2_side_margin = 0x7f060332;

        public static int wallet_card_corner_radius = 0x7f060333;

        public static int wallet_card_inner_height = 0x7f060334;

        public static int wallet_card_inner_padding = 0x7f060335;

        public static int wallet_card_label_margin_top = 0x7f060336;

        public static int wallet_card_label_text_size = 0x7f060337;

        public static int wallet_card_margin = 0x7f060338;

        public static int wallet_card_min_height = 0x7f060339;

        public static int wallet_card_section_margin_top = 0x7f06033a;

        public static int wallet_card_section_padding = 0x7f06033b;

        public static int wallet_content_margin_top = 0x7f06033c;

        public static int wallet_deposit_section_margin_top = 0x7f06033d;

        public static int wallet_diamond_account_text_size = 0x7f06033e;

        public static int wallet_diamond_card_inner_padding = 0x7f06033f;

        public static int wallet_diamond_card_margin_top = 0x7f060340;

        public static int wallet_diamond_copy_margin_start = 0x7f060341;

        public static int wallet_diamond_copy_size = 0x7f060342;

        public static int wallet_diamond_divider_margin = 0x7f060343;

        public static int wallet_diamond_method_logo_height = 0x7f060344;

        public static int wallet_diamond_method_logo_width = 0x7f060345;

        public static int wallet_diamond_note_line_spacing = 0x7f060346;

        public static int wallet_diamond_note_margin_top = 0x7f060347;

        public static int wallet_diamond_padding = 0x7f060348;

        public static int wallet_diamond_preview_margin_top = 0x7f060349;

        public static int wallet_diamond_preview_size = 0x7f06034a;

        public static int wallet_diamond_qr_margin_top = 0x7f06034b;

        public static int wallet_diamond_send_margin_top = 0x7f06034c;

        public static int wallet_diamond_upload_margin_top = 0x7f06034d;

        public static int wallet_diamond_upload_padding = 0x7f06034e;

        public static int wallet_diamond_upload_text_size = 0x7f06034f;

        public static int wallet_divider_height = 0x7f060350;

        public static int wallet_divider_margin_bottom = 0x7f060351;

        public static int wallet_divider_margin_top = 0x7f060352;

        public static int wallet_divider_width = 0x7f060353;

        public static int wallet_exchange_rate_text_size = 0x7f060354;

        public static int wallet_lottie_deposit_height = 0x7f060355;

        public static int wallet_lottie_deposit_width = 0x7f060356;

        public static int wallet_lottie_other_size = 0x7f060357;

        public static int wallet_no_methods_lottie_size = 0x7f060358;

        public static int wallet_no_methods_padding = 0x7f060359;

        public static int wallet_no_methods_text_margin_top = 0x7f06035a;

        public static int wallet_no_methods_text_size = 0x7f06035b;

        public static int wallet_payment_contact_icon_padding = 0x7f06035c;

        public static int wallet_payment_contact_icon_size = 0x7f06035d;

        public static int wallet_payment_contact_text_size = 0x7f06035e;

        public static int wallet_payment_info_line_spacing = 0x7f06035f;

        public static int wallet_payment_info_text_size = 0x7f060360;

        public static int wallet_payment_input_margin_top = 0x7f060361;

        public static int wallet_payment_lottie_size = 0x7f060362;

        public static int wallet_payment_submit_margin_top = 0x7f060363;

        public static int wallet_radio_margin_end = 0x7f060364;

        public static int wallet_radio_margin_start = 0x7f060365;

        public static int wallet_section_padding = 0x7f060366;

        public static int wallet_section_title_size = 0x7f060367;

        public static int wallet_wrapper_margin_top = 0x7f060368;

        public static int wallet_wrapper_padding = 0x7f060369;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int applogo = 0x7f07007b;

        public static int applogo1 = 0x7f07007c;

        public static int applogo2 = 0x7f07007d;

        public static int applogo3 = 0x7f07007e;

        public static int badge_completed = 0x7f070081;

        public static int badge_pending = 0x7f070082;

        public static int badge_processing = 0x7f070083;

        public static int badge_rejected = 0x7f070084;

        public static int banner_flipper_bg = 0x7f070085;

        public static int banner_gradient_overlay = 0x7f070086;

        public static int battle_royale = 0x7f070087;

        public static int battle_royale_duo = 0x7f070088;

        public static int battle_royale_solo = 0x7f070089;

        public static int battle_royale_squad = 0x7f07008a;

        public static int bg_bottom_sheet_rounded = 0x7f07008b;

        public static int bg_circle_gray = 0x7f07008c;

        public static int bg_circle_red = 0x7f07008d;

        public static int bg_keypad_btn = 0x7f07008e;

        public static int bg_rounded_gradient = 0x7f07008f;

        public static int bg_security_badge = 0x7f070090;

        public static int bg_tab_selected = 0x7f070091;

        public static int bg_tab_unselected = 0x7f070092;

        public static int bg_text_gradient = 0x7f070093;

        public static int bg_text_rounded_bottom = 0x7f070094;

        public static int binance = 0x7f070095;

        public static int bottom_nav_background = 0x7f070096;

        public static int bottom_nav_color_selector = 0x7f070097;

        public static int bottom_sheet_background = 0x7f070098;

        public static int btn_gradient_amber = 0x7f07009d;

        public static int btn_gradient_green = 0x7f07009e;

        public static int btn_gradient_red = 0x7f07009f;

        public static int btn_gradient_yellow = 0x7f0700a0;

        public static int btn_outlined_light = 0x7f0700a1;

        public static int button_bg_primary = 0x7f0700a6;

        public static int button_bg_secondary = 0x7f0700a7;

        public static int button_bg_tertiary = 0x7f0700a8;

        public static int button_blue_background = 0x7f0700a9;

        public static int button_red_background = 0x7f0700aa;

        public static int card_dark_bg = 0x7f0700ab;

        public static int circle_bg_light_blue = 0x7f0700ac;

        public static int clash_squad = 0x7f0700ad;

        public static int cod_banner = 0x7f0700ae;

        public static int coin1 = 0x7f0700af;

        public static int coin_balance_bg = 0x7f0700b0;

        public static int countdown_badge_bg = 0x7f0700c4;

        public static int cs_squad_battle = 0x7f0700c5;

        public static int custom_progress_bar = 0x7f0700c6;

        public static int deviceblock = 0x7f0700cc;

        public static int dialog_background = 0x7f0700cd;

        public static int dialog_background_white = 0x7f0700ce;

        public static int dialog_bg = 0x7f0700cf;

        public static int dialog_button_bg = 0x7f0700d0;

        public static int dialog_dark_bg = 0x7f0700d1;

        public static int dialog_rounded_bg = 0x7f0700d2;

        public static int dialog_white_background = 0x7f0700d3;

        public static int divider_transparent = 0x7f0700d4;

        public static int done_badge_bg = 0x7f0700d5;

        public static int earn_hero_bg = 0x7f0700d6;

        public static int earn_progress_white = 0x7f0700d7;

        public static int earn_tip_bg = 0x7f0700d8;

        public static int earning_banner = 0x7f0700d9;

        public static int easypaisa = 0x7f0700da;

        public static int edit = 0x7f0700db;

        public static int edit_profile = 0x7f0700dc;

        public static int edit_text_background = 0x7f0700dd;

        public static int edittext_bg = 0x7f0700de;

        public static int esewa = 0x7f0700df;

        public static int flag_pakistan = 0x7f0700e0;

        public static int fonepay = 0x7f0700e1;

        public static int free_fire_banner = 0x7f0700e2;

        public static int gpay = 0x7f0700e5;

        public static int gradient_black_transparent = 0x7f0700e6;

        public static int gradient_divider = 0x7f0700e7;

        public static int ic_about_us = 0x7f0700e8;

        public static int ic_alerts_bell = 0x7f0700e9;

        public static int ic_alerts_bellp = 0x7f0700ea;

        public static int ic_arrow = 0x7f0700eb;

        public static int ic_arrow_back_white = 0x7f0700ed;

        public static int ic_arrow_down = 0x7f0700ee;

        public static int ic_arrow_forward = 0x7f0700ef;

        public static int ic_arrow_forward_ios = 0x7f0700f0;

        public static int ic_back = 0x7f0700f1;

        public static int ic_backspace = 0x7f0700f2;

        public static int ic_cancel = 0x7f0700f9;

        public static int ic_check_circle = 0x7f0700fa;

        public static int ic_clipboard = 0x7f0700fc;

        public static int ic_clock = 0x7f0700fd;

        public static int ic_controller = 0x7f0700ff;

        public static int ic_copy = 0x7f070100;

        public static int ic_customer_support = 0x7f070101;

        public static int ic_delete_account = 0x7f070102;

        public static int ic_diamond = 0x7f070103;

        public static int ic_download = 0x7f070104;

        public static int ic_faq = 0x7f070105;

        public static int ic_flag_pk = 0x7f070106;

        public static int ic_gift = 0x7f070107;

        public static int ic_group = 0x7f070108;

        public static int ic_history = 0x7f070109;

        public static int ic_home = 0x7f07010a;

        public static int ic_key = 0x7f07010b;

        public static int ic_launcher_background = 0x7f07010d;

        public static int ic_launcher_foreground = 0x7f07010e;

        public static int ic_lightbulb = 0x7f07010f;

        public static int ic_live = 0x7f070110;

        public static int ic_logout_power = 0x7f070111;

        public static int ic_logout_powerp = 0x7f070112;

        public static int ic_notification = 0x7f07011a;

        public static int ic_notifications = 0x7f07011b;

        public static int ic_ongoing = 0x7f07011c;

        public static int ic_play = 0x7f070121;

        public static int ic_power_off_red = 0x7f070122;

        public static int ic_privacy_policy = 0x7f070123;

        public static int ic_profile = 0x7f070124;

        public static int ic_qr_code = 0x7f070125;

        public static int ic_rate_app = 0x7f070126;

        public static int ic_reels = 0x7f070127;

        public static int ic_ref_id = 0x7f070128;

        public static int ic_results = 0x7f070129;

        public static int ic_security_shield = 0x7f07012b;

        public static int ic_send_request = 0x7f07012c;

        public static int ic_stat_onesignal_defaul = 0x7f07012d;

        public static int ic_stat_onesignal_default = 0x7f07012e;

        public static int ic_store = 0x7f07012f;

        public static int ic_terms = 0x7f070130;

        public static int ic_timer = 0x7f070131;

        public static int ic_upcoming = 0x7f070132;

        public static int ic_upload_image = 0x7f070133;

        public static int ic_wallet = 0x7f070134;

        public static int ic_walletp = 0x7f070135;

        public static int ic_warning = 0x7f070136;

        public static int ic_whatsapp = 0x7f070137;

        public static int image_loading = 0x7f070138;

        public static int image_loading_gif = 0x7f070139;

        public static int img = 0x7f07013a;

        public static int item_row_bg = 0x7f07013c;

        public static int jazzcash = 0x7f07013d;

        public static int khalti = 0x7f07013e;

        public static int kills = 0x7f07013f;

        public static int leaderboard = 0x7f070140;

        public static int live_badge_bg = 0x7f070141;

        public static int lone_wolf_1 = 0x7f070142;

        public static int lone_wolf_2 = 0x7f070143;

        public static int lw_lost = 0x7f070144;

        public static int lw_low_entry = 0x7f070145;

        public static int matches = 0x7f070151;

        public static int money_bag = 0x7f07015c;

        public static int name = 0x7f070182;

        public static int new_update_banner = 0x7f070184;

        public static int no_mobile = 0x7f070185;

        public static int notification1 = 0x7f070186;

        public static int onesignal_icon = 0x7f070196;

        public static int password = 0x7f070197;

        public static int paytm = 0x7f070198;

        public static int phone = 0x7f070199;

        public static int phonepe = 0x7f07019a;

        public static int placeholder = 0x7f07019b;

        public static int placeholder1 = 0x7f07019c;

        public static int placeholder_game_mode = 0x7f07019d;

        public static int placeholder_qr = 0x7f07019e;

        public static int positions1 = 0x7f07019f;

        public static int positions3 = 0x7f0701a0;

        public static int postions2 = 0x7f0701a1;

        public static int pro_guns = 0x7f0701a2;

        public static int profile_initial_circle = 0x7f0701a3;

        public static int profile_stats_box = 0x7f0701a4;

        public static int random_profile1 = 0x7f0701a5;

        public static int reallogo = 0x7f0701a6;

        public static int red_dot = 0x7f0701a7;

        public static int redeemcode = 0x7f0701a8;

        public static int refer = 0x7f0701a9;

        public static int refer_code_bg = 0x7f0701aa;

        public static int refer_no = 0x7f0701ab;

        public static int rounded_dialog_bg = 0x7f0701ac;

        public static int rounded_top_corners_background = 0x7f0701ad;

        public static int rounded_white_bg = 0x7f0701ae;

        public static int send = 0x7f0701af;

        public static int share = 0x7f0701b0;

        public static int slot_bg_available = 0x7f0701b1;

        public static int slot_bg_joined = 0x7f0701b2;

        public static int slot_bg_selected = 0x7f0701b3;

        public static int slot_checkbox_background = 0x7f0701b4;

        public static int slot_checkbox_text_color = 0x7f0701b5;

        public static int stat_badge_amber = 0x7f0701b6;

        public static int stat_badge_blue = 0x7f0701b7;

        public static int stat_badge_green = 0x7f0701b8;

        public static int stat_badge_purple = 0x7f0701b9;

        public static int stat_badge_red = 0x7f0701ba;

        public static int stat_badge_teal = 0x7f0701bb;

        public static int stats_grid_background = 0x7f0701bc;

        public static int status_badge_bg = 0x7f0701bd;

        public static int support_bg_avatar_circle = 0x7f0701be;

        public static int support_bg_bubble_admin = 0x7f0701bf;

        public static int support_bg_bubble_user = 0x7f0701c0;

        public static int support_bg_chat_input = 0x7f0701c1;

        public static int support_bg_chat_wallpaper = 0x7f0701c2;

        public static int support_bg_doc_icon = 0x7f0701c3;

        public static int support_bg_document_card = 0x7f0701c4;

        public static int support_bg_gradient_header = 0x7f0701c5;

        public static int support_bg_image_placeholder = 0x7f0701c6;

        public static int support_bg_input_rounded = 0x7f0701c7;

        public static int support_bg_mic_recording = 0x7f0701c8;

        public static int support_bg_play_button = 0x7f0701c9;

        public static int support_bg_recording_dot = 0x7f0701ca;

        public static int support_bg_search_bar = 0x7f0701cb;

        public static int support_bg_send_button = 0x7f0701cc;

        public static int support_bg_toolbar_gradient = 0x7f0701cd;

        public static int support_bg_unread_badge = 0x7f0701ce;

        public static int support_bg_voice_bubble_admin = 0x7f0701cf;

        public static int support_bg_voice_bubble_user = 0x7f0701d0;

        public static int support_bg_voice_seekbar_admin_progress = 0x7f0701d1;

        public static int support_bg_voice_seekbar_admin_thumb = 0x7f0701d2;

        public static int support_bg_voice_seekbar_progress = 0x7f0701d3;

        public static int support_bg_voice_seekbar_thumb = 0x7f0701d4;

        public static int support_chat_wallpaper_tile = 0x7f0701d5;

        public static int support_ic_add = 0x7f0701d6;

        public static int support_ic_arrow_back = 0x7f0701d7;

        public static int support_ic_arrow_right = 0x7f0701d8;

        public static int support_ic_chat_empty = 0x7f0701d9;

        public static int support_ic_chat_plus = 0x7f0701da;

        public static int support_ic_double_tick = 0x7f0701db;

        public static int support_ic_double_tick1 = 0x7f0701dc;

        public static int support_ic_download = 0x7f0701dd;

        public static int support_ic_file = 0x7f0701de;

        public static int support_ic_info = 0x7f0701df;

        public static int support_ic_mic = 0x7f0701e0;

        public static int support_ic_pause = 0x7f0701e1;

        public static int support_ic_person = 0x7f0701e2;

        public static int support_ic_play_circle = 0x7f0701e3;

        public static int support_ic_search = 0x7f0701e4;

        public static int support_ic_send = 0x7f0701e5;

        public static int support_ic_single_tick = 0x7f0701e6;

        public static int support_ic_slide_left = 0x7f0701e7;

        public static int support_ic_stop = 0x7f0701e8;

        public static int support_ic_videocam = 0x7f0701e9;

        public static int tab_selected_background = 0x7f0701ea;

        public static int tab_unselected_background = 0x7f0701eb;

        public static int teammate_bg = 0x7f0701ec;

        public static int upi = 0x7f0701f0;

        public static int upload_border = 0x7f0701f1;

        public static int verification = 0x7f0701f2;

        public static int verify = 0x7f0701f3;

        public static int web_link = 0x7f0701f4;

        public static int whatsapp_button_bg = 0x7f0701f5;

        public static int whatsapp_icon = 0x7f0701f6;

        public static int youtube = 0x7f0701f7;

        private drawable() {
        }
    }

    public static final class font {

        public static int digi = 0x7f080000;

        public static int digib = 0x7f080001;

        public static int digii = 0x7f080002;

        public static int digit = 0x7f080003;

        public static int document_two = 0x7f080004;

        public static int klavika_bold = 0x7f080005;

        private font() {
        }
    }

    public static final class id {

        public static int admin_notifications_button = 0x7f09004a;

        public static int alerts_button = 0x7f09004c;

        public static int alerts_icon = 0x7f09004d;

        public static int alerts_text = 0x7f09004e;

        public static int already_have_account_button = 0x7f090052;

        public static int appLogo = 0x7f090058;

        public static int app_bar = 0x7f090059;

        public static int app_logo_image = 0x7f09005a;

        public static int app_title_text = 0x7f09005b;

        public static int arrow_icon = 0x7f09005d;

        public static int banner_ad_container = 0x7f090065;

        public static int blocked_animation = 0x7f09006b;

        public static int bottom_navigation = 0x7f09006e;

        public static int btnCopyRoomId = 0x7f090078;

        public static int btnCopyRoomPass = 0x7f090079;

        public static int btnDone = 0x7f09007a;

        public static int btn_add_now = 0x7f09007b;

        public static int btn_back = 0x7f09007c;

        public static int btn_buy = 0x7f09007d;

        public static int btn_cancel = 0x7f09007e;

        public static int btn_claim_coins = 0x7f09007f;

        public static int btn_claim_diamonds = 0x7f090080;

        public static int btn_close = 0x7f090081;

        public static int btn_confirm = 0x7f090082;

        public static int btn_dialog_notif_close = 0x7f090083;

        public static int btn_done = 0x7f090084;

        public static int btn_download_qr = 0x7f090085;

        public static int btn_download_update = 0x7f090086;

        public static int btn_go_back = 0x7f090087;

        public static int btn_join_confirm = 0x7f090088;

        public static int btn_later = 0x7f090089;

        public static int btn_link_now = 0x7f09008a;

        public static int btn_logout_all_devices = 0x7f09008b;

        public static int btn_my_orders = 0x7f09008c;

        public static int btn_my_requests = 0x7f09008d;

        public static int btn_resend_otp = 0x7f09008e;

        public static int btn_reset_password = 0x7f09008f;

        public static int btn_save_changes = 0x7f090090;

        public static int btn_save_profile = 0x7f090091;

        public static int btn_select_screenshot = 0x7f090092;

        public static int btn_select_screenshot_deposit = 0x7f090093;

        public static int btn_send_otp = 0x7f090094;

        public static int btn_send_withdrawal_request = 0x7f090095;

        public static int btn_show_full_result = 0x7f090096;

        public static int btn_submit_joining = 0x7f090097;

        public static int btn_submit_qr_deposit = 0x7f090098;

        public static int btn_submit_request = 0x7f090099;

        public static int btn_submit_team = 0x7f09009a;

        public static int btn_success_ok = 0x7f09009b;

        public static int btn_update_password = 0x7f09009c;

        public static int btn_upload_screenshot = 0x7f09009d;

        public static int btn_upload_screenshot_card = 0x7f09009e;

        public static int btn_verify = 0x7f09009f;

        public static int btn_verify_otp = 0x7f0900a0;

        public static int btn_watch_ad_coins = 0x7f0900a1;

        public static int btn_watch_ad_diamonds = 0x7f0900a2;

        public static int btn_withdraw_diamonds = 0x7f0900a3;

        public static int button_back = 0x7f0900a5;

        public static int button_claim_reward = 0x7f0900a6;

        public static int button_copy_code = 0x7f0900a7;

        public static int button_refer_list = 0x7f0900a8;

        public static int button_refer_now = 0x7f0900a9;

        public static int button_row_1 = 0x7f0900aa;

        public static int button_row_2 = 0x7f0900ab;

        public static int cancel_button = 0x7f0900af;

        public static int card_deposit_balance = 0x7f0900b0;

        public static int card_exchange_rate = 0x7f0900b1;

        public static int card_method_details = 0x7f0900b2;

        public static int card_root = 0x7f0900b3;

        public static int card_winning_balance = 0x7f0900b4;

        public static int cb_slot = 0x7f0900b6;

        public static int coin_balance_layout = 0x7f0900c8;

        public static int confirm_password = 0x7f0900cc;

        public static int confirm_password_input = 0x7f0900cd;

        public static int contact_admin_button = 0x7f0900cf;

        public static int content_container = 0x7f0900d3;

        public static int convert_amount_input = 0x7f0900d6;

        public static int convert_button = 0x7f0900d7;

        public static int convert_button_action = 0x7f0900d8;

        public static int convert_section = 0x7f0900d9;

        public static int copy_button = 0x7f0900db;

        public static int countdown_timer = 0x7f0900dd;

        public static int create_account_button = 0x7f0900e0;

        public static int deposit_balance_text = 0x7f0900ed;

        public static int deposit_button = 0x7f0900ee;

        public static int deposit_options_group = 0x7f0900ef;

        public static int deposit_section = 0x7f0900f0;

        public static int dialog_button = 0x7f0900f6;

        public static int dialog_button_ok = 0x7f0900f7;

        public static int dialog_icon = 0x7f0900f8;

        public static int dialog_message = 0x7f0900f9;

        public static int dialog_prize_title = 0x7f0900fa;

        public static int dialog_title = 0x7f0900fb;

        public static int email_input = 0x7f090115;

        public static int emptyText = 0x7f090117;

        public static int emptyView = 0x7f090118;

        public static int empty_history_animation = 0x7f090119;

        public static int empty_history_layout = 0x7f09011a;

        public static int empty_history_text = 0x7f09011b;

        public static int entry_fee_text = 0x7f090122;

        public static int et_amount_qr = 0x7f090124;

        public static int et_ff_id = 0x7f090125;

        public static int et_full_name = 0x7f090126;

        public static int et_game_uid = 0x7f090127;

        public static int et_ign = 0x7f090128;

        public static int et_in_game_name = 0x7f090129;

        public static int et_in_game_uid = 0x7f09012a;

        public static int et_join_account = 0x7f09012b;

        public static int et_join_ign = 0x7f09012c;

        public static int et_join_slot = 0x7f09012d;

        public static int et_join_uid = 0x7f09012e;

        public static int et_leader_ign = 0x7f09012f;

        public static int et_leader_uid = 0x7f090130;

        public static int et_password = 0x7f090131;

        public static int et_team_name = 0x7f090132;

        public static int et_teammate_ign = 0x7f090133;

        public static int et_teammate_uid = 0x7f090134;

        public static int et_withdrawal_account_name = 0x7f090135;

        public static int et_withdrawal_account_number = 0x7f090136;

        public static int et_withdrawal_amount = 0x7f090137;

        public static int exchange_rate_text = 0x7f090138;

        public static int forgot_password_button = 0x7f09014a;

        public static int fragment_container = 0x7f09014b;

        public static int full_name = 0x7f09014e;

        public static int game_mode_image = 0x7f090150;

        public static int game_mode_title = 0x7f090151;

        public static int game_modes_recycler_view = 0x7f090152;

        public static int headerLayout = 0x7f09015d;

        public static int history_button = 0x7f090161;

        public static int history_deposit_tab = 0x7f090162;

        public static int history_recycler_view = 0x7f090163;

        public static int history_section = 0x7f090164;

        public static int history_withdraw_tab = 0x7f090165;

        public static int icon_container = 0x7f09016b;

        public static int image_slider = 0x7f090172;

        public static int in_game_name = 0x7f090174;

        public static int in_game_uid = 0x7f090175;

        public static int ivCoin = 0x7f09017d;

        public static int ivPurpleIcon = 0x7f09017e;

        public static int ivRankMedal = 0x7f09017f;

        public static int iv_dialog_image = 0x7f090180;

        public static int iv_item_image = 0x7f090181;

        public static int iv_match_banner_detail = 0x7f090182;

        public static int iv_method_logo = 0x7f090183;

        public static int iv_qr_code_popup = 0x7f090184;

        public static int iv_screenshot_preview_deposit = 0x7f090185;

        public static int iv_selected_method_logo = 0x7f090186;

        public static int iv_selected_withdrawal_method = 0x7f090187;

        public static int iv_transaction_icon = 0x7f090188;

        public static int iv_uploaded_screenshot_preview = 0x7f090189;

        public static int join_button = 0x7f09018a;

        public static int key0 = 0x7f09018d;

        public static int key1 = 0x7f09018e;

        public static int key2 = 0x7f09018f;

        public static int key3 = 0x7f090190;

        public static int key4 = 0x7f090191;

        public static int key5 = 0x7f090192;

        public static int key6 = 0x7f090193;

        public static int key7 = 0x7f090194;

        public static int key8 = 0x7f090195;

        public static int key9 = 0x7f090196;

        public static int keyBackspace = 0x7f090197;

        public static int keyDot = 0x7f090198;

        public static int layout_about_us = 0x7f09019b;

        public static int layout_add_diamond = 0x7f09019c;

        public static int layout_customer_support = 0x7f09019d;

        public static int layout_delete_account = 0x7f09019e;

        public static int layout_diamond_balance = 0x7f09019f;

        public static int layout_earn = 0x7f0901a0;

        public static int layout_edit_profile = 0x7f0901a1;

        public static int layout_empty = 0x7f0901a2;

        public static int layout_faq = 0x7f0901a3;

        public static int layout_how_it_works = 0x7f0901a4;

        public static int layout_link_email = 0x7f0901a5;

        public static int layout_loading = 0x7f0901a6;

        public static int layout_logout = 0x7f0901a7;

        public static int layout_my_wallet = 0x7f0901a8;

        public static int layout_no_methods_available = 0x7f0901a9;

        public static int layout_no_qr_available1 = 0x7f0901aa;

        public static int layout_no_referrals = 0x7f0901ab;

        public static int layout_no_withdrawal_methods = 0x7f0901ac;

        public static int layout_notifications = 0x7f0901ad;

        public static int layout_payment_id = 0x7f0901ae;

        public static int layout_players_list = 0x7f0901af;

        public static int layout_privacy_policy = 0x7f0901b0;

        public static int layout_progress = 0x7f0901b1;

        public static int layout_rate_app = 0x7f0901b2;

        public static int layout_refer_code = 0x7f0901b3;

        public static int layout_refer_earn = 0x7f0901b4;

        public static int layout_security_settings = 0x7f0901b5;

        public static int layout_share_app = 0x7f0901b6;

        public static int layout_team_details = 0x7f0901b7;

        public static int layout_teammates = 0x7f0901b8;

        public static int layout_terms = 0x7f0901b9;

        public static int layout_user_coins = 0x7f0901ba;

        public static int layout_website = 0x7f0901bb;

        public static int layout_withdrawal_form = 0x7f0901bc;

        public static int layout_youtube = 0x7f0901bd;

        public static int leaderboardRecyclerView = 0x7f0901be;

        public static int linked_email_text = 0x7f0901c6;

        public static int ll_upload_screenshot = 0x7f0901c9;

        public static int ll_upload_screenshot_deposit = 0x7f0901ca;

        public static int login_button = 0x7f0901cb;

        public static int login_logo = 0x7f0901cc;

        public static int login_subtitle = 0x7f0901cd;

        public static int login_title = 0x7f0901ce;

        public static int logo_image = 0x7f0901cf;

        public static int logout_button = 0x7f0901d0;

        public static int logout_icon = 0x7f0901d1;

        public static int logout_text = 0x7f0901d2;

        public static int lottie_animation = 0x7f0901d3;

        public static int lottie_animation_view = 0x7f0901d4;

        public static int lottie_get_reward = 0x7f0901d5;

        public static int lottie_hero = 0x7f0901d6;

        public static int lottie_icon = 0x7f0901d7;

        public static int lottie_join_match = 0x7f0901d8;

        public static int lottie_loading = 0x7f0901da;

        public static int lottie_no_referrals = 0x7f0901db;

        public static int lottie_refer_header = 0x7f0901dc;

        public static int lottie_success = 0x7f0901dd;

        public static int lottie_update = 0x7f0901de;

        public static int lottie_user_register = 0x7f0901df;

        public static int map_text = 0x7f0901e1;

        public static int match_banner = 0x7f0901e4;

        public static int match_datetime = 0x7f0901e6;

        public static int match_logo = 0x7f0901e7;

        public static int match_title = 0x7f0901e9;

        public static int matchesRecyclerView = 0x7f0901ea;

        public static int menu_item_icon = 0x7f090201;

        public static int menu_item_title = 0x7f090202;

        public static int mobile_container = 0x7f090206;

        public static int mobile_number = 0x7f090207;

        public static int my_notifications_button = 0x7f090227;

        public static int nav_home = 0x7f090228;

        public static int nav_leaderboard = 0x7f090229;

        public static int nav_ongoing = 0x7f09022a;

        public static int nav_profile = 0x7f09022b;

        public static int nav_results = 0x7f09022c;

        public static int nav_store = 0x7f09022d;

        public static int nav_upcoming = 0x7f09022e;

        public static int nav_wallet = 0x7f09022f;

        public static int new_email_input = 0x7f09023a;

        public static int new_password_input = 0x7f09023b;

        public static int no_button = 0x7f09023e;

        public static int no_notification_animation = 0x7f09023f;

        public static int no_notifications_view = 0x7f090240;

        public static int notification_indicator = 0x7f090245;

        public static int notification_lottie = 0x7f090246;

        public static int notification_text = 0x7f090249;

        public static int notification_timestamp = 0x7f09024a;

        public static int notification_title = 0x7f09024b;

        public static int notifications_recycler_view = 0x7f09024c;

        public static int ok_button = 0x7f090251;

        public static int ongoing_match_datetime = 0x7f090254;

        public static int ongoing_match_title = 0x7f090255;

        public static int or_separator = 0x7f090264;

        public static int otp_email_display = 0x7f09026a;

        public static int otp_input = 0x7f09026b;

        public static int otp_sent_to_text = 0x7f09026c;

        public static int password = 0x7f090276;

        public static int password_input_layout = 0x7f090277;

        public static int payment_id_input = 0x7f09027b;

        public static int pb_coins = 0x7f09027c;

        public static int pb_daily_progress = 0x7f09027d;

        public static int pb_diamonds = 0x7f09027e;

        public static int pb_loading_participants = 0x7f09027f;

        public static int pb_loading_slots = 0x7f090280;

        public static int pb_team_loading = 0x7f090281;

        public static int per_kill_text = 0x7f090283;

        public static int player_row_background = 0x7f090286;

        public static int privacy_policy_checkbox = 0x7f09028a;

        public static int prize_amount = 0x7f09028b;

        public static int prize_details_container = 0x7f09028c;

        public static int prize_pool_layout = 0x7f09028d;

        public static int prize_pool_text = 0x7f09028e;

        public static int prize_position = 0x7f09028f;

        public static int progressBar = 0x7f090290;

        public static int progress_bar = 0x7f090291;

        public static int progress_download = 0x7f090293;

        public static int qr_payment_button = 0x7f090295;

        public static int radio_add_diamond = 0x7f090297;

        public static int radio_payment_id = 0x7f090298;

        public static int reason_card = 0x7f09029a;

        public static int reason_text = 0x7f09029b;

        public static int receiver_name_text = 0x7f09029c;

        public static int receiver_profile_image = 0x7f09029d;

        public static int recycler_referrals = 0x7f09029f;

        public static int refer_code = 0x7f0902a0;

        public static int register_icon = 0x7f0902a1;

        public static int register_subtitle = 0x7f0902a2;

        public static int register_title = 0x7f0902a3;

        public static int reset_email_display = 0x7f0902a5;

        public static int result_match_datetime = 0x7f0902a7;

        public static int result_match_title = 0x7f0902a8;

        public static int rg_deposit_methods = 0x7f0902ab;

        public static int rg_withdrawal_methods = 0x7f0902ac;

        public static int rv_deposit_methods = 0x7f0902b3;

        public static int rv_ffstore = 0x7f0902b4;

        public static int rv_full_result_list = 0x7f0902b5;

        public static int rv_memberships = 0x7f0902b6;

        public static int rv_participants = 0x7f0902b7;

        public static int rv_requests = 0x7f0902b8;

        public static int rv_slots = 0x7f0902b9;

        public static int rv_topup = 0x7f0902ba;

        public static int scroll_view = 0x7f0902c4;

        public static int scroll_view_qr_content = 0x7f0902c5;

        public static int send_deposit_request_button = 0x7f0902d4;

        public static int share_amount_input = 0x7f0902d5;

        public static int share_button = 0x7f0902d6;

        public static int share_confirm_message = 0x7f0902d7;

        public static int share_mobile_input = 0x7f0902d8;

        public static int share_now_button = 0x7f0902d9;

        public static int share_section = 0x7f0902da;

        public static int signInButton = 0x7f0902e1;

        public static int sign_up_button = 0x7f0902e2;

        public static int slider_image = 0x7f0902e7;

        public static int slots_left_text = 0x7f0902e8;

        public static int slots_progress = 0x7f0902e9;

        public static int slots_text = 0x7f0902ea;

        public static int spinner_country_code = 0x7f0902f3;

        public static int stay_logged_in = 0x7f090305;

        public static int submit_payment_id_button = 0x7f09030a;

        public static int subtitle_text = 0x7f09030b;

        public static int success_animation = 0x7f09030c;

        public static int success_message = 0x7f09030d;

        public static int success_title = 0x7f09030e;

        public static int support_btnAttach = 0x7f090310;

        public static int support_btnBack = 0x7f090311;

        public static int support_btnCancelRecording = 0x7f090312;

        public static int support_btnCloseImage = 0x7f090313;

        public static int support_btnCloseVideo = 0x7f090314;

        public static int support_btnDocDownload = 0x7f090315;

        public static int support_btnMic = 0x7f090316;

        public static int support_btnSend = 0x7f090317;

        public static int support_btnSendVoice = 0x7f090318;

        public static int support_btnStartChat = 0x7f090319;

        public static int support_btnVoicePlay = 0x7f09031a;

        public static int support_bubbleLayout = 0x7f09031b;

        public static int support_chat_btnBack = 0x7f09031c;

        public static int support_chat_imgManagerAvatar = 0x7f09031d;

        public static int support_chat_progressBar = 0x7f09031e;

        public static int support_chat_tvManagerName = 0x7f09031f;

        public static int support_container = 0x7f090320;

        public static int support_documentContainer = 0x7f090321;

        public static int support_downloadOverlay = 0x7f090322;

        public static int support_emptyState = 0x7f090323;

        public static int support_etInitialMessage = 0x7f090324;

        public static int support_etMessage = 0x7f090325;

        public static int support_etUserEmail = 0x7f090326;

        public static int support_etUserName = 0x7f090327;

        public static int support_etUserPhone = 0x7f090328;

        public static int support_fabNewChat = 0x7f090329;

        public static int support_fullscreenImage = 0x7f09032a;

        public static int support_fullscreenVideo = 0x7f09032b;

        public static int support_imgAttachment = 0x7f09032c;

        public static int support_imgAvatar = 0x7f09032d;

        public static int support_imgDownloadIcon = 0x7f09032e;

        public static int support_imgManagerAvatar = 0x7f09032f;

        public static int support_imgPlayIcon = 0x7f090330;

        public static int support_imgProfile = 0x7f090331;

        public static int support_imgTick = 0x7f090332;

        public static int support_imgVideoThumb = 0x7f090333;

        public static int support_inputBar = 0x7f090334;

        public static int support_ivDocIcon = 0x7f090335;

        public static int support_ivMicIcon = 0x7f090336;

        public static int support_mediaCard = 0x7f090337;

        public static int support_messageContainer = 0x7f090338;

        public static int support_pbVoiceLoading = 0x7f090339;

        public static int support_playOverlay = 0x7f09033a;

        public static int support_progressBar = 0x7f09033b;

        public static int support_recordingDot = 0x7f09033c;

        public static int support_recyclerConversations = 0x7f09033d;

        public static int support_recyclerManagers = 0x7f09033e;

        public static int support_recyclerMessages = 0x7f09033f;

        public static int support_select_btnBack = 0x7f090340;

        public static int support_select_progressBar = 0x7f090341;

        public static int support_tvAvatarInitials = 0x7f090342;

        public static int support_tvChatWith = 0x7f090343;

        public static int support_tvDocName = 0x7f090344;

        public static int support_tvDocSize = 0x7f090345;

        public static int support_tvLastMessage = 0x7f090346;

        public static int support_tvManagerDesc = 0x7f090347;

        public static int support_tvManagerName = 0x7f090348;

        public static int support_tvMessage = 0x7f090349;

        public static int support_tvRecordingTimer = 0x7f09034a;

        public static int support_tvTime = 0x7f09034b;

        public static int support_tvUnread = 0x7f09034c;

        public static int support_tvVideoSize = 0x7f09034d;

        public static int support_tvVoiceDuration = 0x7f09034e;

        public static int support_videoContainer = 0x7f09034f;

        public static int support_videoDownloadProgress = 0x7f090350;

        public static int support_videoProgressBar = 0x7f090351;

        public static int support_voiceContainer = 0x7f090352;

        public static int support_voiceRecordingOverlay = 0x7f090353;

        public static int support_voiceSeekBar = 0x7f090354;

        public static int support_wave1 = 0x7f090355;

        public static int support_wave10 = 0x7f090356;

        public static int support_wave11 = 0x7f090357;

        public static int support_wave12 = 0x7f090358;

        public static int support_wave2 = 0x7f090359;

        public static int support_wave3 = 0x7f09035a;

        public static int support_wave4 = 0x7f09035b;

        public static int support_wave5 = 0x7f09035c;

        public static int support_wave6 = 0x7f09035d;

        public static int support_wave7 = 0x7f09035e;

        public static int support_wave8 = 0x7f09035f;

        public static int support_wave9 = 0x7f090360;

        public static int switch_2fa = 0x7f090361;

        public static int switch_trusted_device = 0x7f090362;

        public static int tab_layout = 0x7f090364;

        public static int text_claim_status = 0x7f090379;

        public static int text_claimed_status = 0x7f09037a;

        public static int text_how_it_works_label = 0x7f09037b;

        public static int text_kills_count = 0x7f09037f;

        public static int text_layout = 0x7f090380;

        public static int text_match_status = 0x7f090381;

        public static int text_matches_count = 0x7f090382;

        public static int text_refer_code = 0x7f090383;

        public static int text_refer_description = 0x7f090384;

        public static int text_refer_note = 0x7f090385;

        public static int text_refer_title = 0x7f090386;

        public static int text_referred_user_name = 0x7f090387;

        public static int text_reward_coins = 0x7f090388;

        public static int text_user_coins = 0x7f090389;

        public static int text_user_initial = 0x7f09038a;

        public static int text_user_name = 0x7f09038b;

        public static int text_user_phone = 0x7f09038c;

        public static int text_version_label = 0x7f09038d;

        public static int text_version_number = 0x7f09038e;

        public static int text_winnings_count = 0x7f09038f;

        public static int text_your_code_label = 0x7f090390;

        public static int til_amount_qr = 0x7f090397;

        public static int til_game_uid = 0x7f090398;

        public static int til_ign = 0x7f090399;

        public static int title_container = 0x7f09039d;

        public static int title_text = 0x7f09039f;

        public static int toolbar = 0x7f0903a1;

        public static int toolbar_subtitle = 0x7f0903a2;

        public static int toolbar_title = 0x7f0903a3;

        public static int top_bar = 0x7f0903a6;

        public static int top_section = 0x7f0903a7;

        public static int transaction_amount_input = 0x7f0903a9;

        public static int transaction_ref_input = 0x7f0903aa;

        public static int tvEmpty = 0x7f0903b6;

        public static int tvHeaderName = 0x7f0903b7;

        public static int tvHeaderRank = 0x7f0903b8;

        public static int tvHeaderWinnings = 0x7f0903b9;

        public static int tvMatchTitle = 0x7f0903ba;

        public static int tvPlayerName = 0x7f0903bb;

        public static int tvRankNumber = 0x7f0903bc;

        public static int tvRoomId = 0x7f0903bd;

        public static int tvRoomPass = 0x7f0903be;

        public static int tvTitle = 0x7f0903bf;

        public static int tvVerificationRequired = 0x7f0903c0;

        public static int tvVerifyIdentity = 0x7f0903c1;

        public static int tvWinnings = 0x7f0903c2;

        public static int tv_account_number = 0x7f0903c3;

        public static int tv_available_slots_info = 0x7f0903c4;

        public static int tv_balance_info = 0x7f0903c5;

        public static int tv_category = 0x7f0903c6;

        public static int tv_coin_balance = 0x7f0903c7;

        public static int tv_coins_description = 0x7f0903c8;

        public static int tv_coins_status = 0x7f0903c9;

        public static int tv_coins_timer = 0x7f0903ca;

        public static int tv_coins_timer_text = 0x7f0903cb;

        public static int tv_countdown = 0x7f0903cc;

        public static int tv_current_email = 0x7f0903cd;

        public static int tv_current_version = 0x7f0903ce;

        public static int tv_daily_progress = 0x7f0903cf;

        public static int tv_date = 0x7f0903d0;

        public static int tv_deposit_note = 0x7f0903d1;

        public static int tv_description = 0x7f0903d2;

        public static int tv_dialog_item_name = 0x7f0903d3;

        public static int tv_dialog_notif_date = 0x7f0903d4;

        public static int tv_dialog_notif_message = 0x7f0903d5;

        public static int tv_dialog_notif_title = 0x7f0903d6;

        public static int tv_dialog_price = 0x7f0903d7;

        public static int tv_dialog_title = 0x7f0903d8;

        public static int tv_diamond_amount = 0x7f0903d9;

        public static int tv_diamond_balance = 0x7f0903da;

        public static int tv_diamonds_description = 0x7f0903db;

        public static int tv_diamonds_status = 0x7f0903dc;

        public static int tv_diamonds_timer = 0x7f0903dd;

        public static int tv_diamonds_timer_text = 0x7f0903de;

        public static int tv_duration = 0x7f0903df;

        public static int tv_empty = 0x7f0903e0;

        public static int tv_ff_id = 0x7f0903e1;

        public static int tv_garena_code = 0x7f0903e2;

        public static int tv_item_name = 0x7f0903e3;

        public static int tv_join_message = 0x7f0903e4;

        public static int tv_latest_version = 0x7f0903e5;

        public static int tv_linked_email = 0x7f0903e6;

        public static int tv_loading_text = 0x7f0903e7;

        public static int tv_low_balance_message = 0x7f0903e8;

        public static int tv_masked_email = 0x7f0903e9;

        public static int tv_match_rules = 0x7f0903ea;

        public static int tv_method_name = 0x7f0903eb;

        public static int tv_min_withdraw = 0x7f0903ec;

        public static int tv_name = 0x7f0903ed;

        public static int tv_no_participants = 0x7f0903ee;

        public static int tv_no_qr_message1 = 0x7f0903ef;

        public static int tv_participant_ign = 0x7f0903f0;

        public static int tv_player_kills = 0x7f0903f1;

        public static int tv_player_label = 0x7f0903f2;

        public static int tv_player_name = 0x7f0903f3;

        public static int tv_player_rank = 0x7f0903f4;

        public static int tv_player_winnings = 0x7f0903f5;

        public static int tv_price = 0x7f0903f6;

        public static int tv_profile_error = 0x7f0903f7;

        public static int tv_progress_text = 0x7f0903f8;

        public static int tv_qr_status = 0x7f0903f9;

        public static int tv_qr_title = 0x7f0903fa;

        public static int tv_request_amount = 0x7f0903fb;

        public static int tv_request_date = 0x7f0903fc;

        public static int tv_request_game_uid = 0x7f0903fd;

        public static int tv_request_status = 0x7f0903fe;

        public static int tv_session_device_model = 0x7f0903ff;

        public static int tv_session_device_name = 0x7f090400;

        public static int tv_session_login_time = 0x7f090401;

        public static int tv_session_status = 0x7f090402;

        public static int tv_slot_dialog_title = 0x7f090403;

        public static int tv_slot_error_message = 0x7f090404;

        public static int tv_slot_number = 0x7f090405;

        public static int tv_slot_number_participant = 0x7f090406;

        public static int tv_sold_out = 0x7f090407;

        public static int tv_status = 0x7f090408;

        public static int tv_success_message = 0x7f090409;

        public static int tv_success_title = 0x7f09040a;

        public static int tv_team_dialog_title = 0x7f09040b;

        public static int tv_team_error = 0x7f09040c;

        public static int tv_team_name = 0x7f09040d;

        public static int tv_team_number = 0x7f09040e;

        public static int tv_teammates_header = 0x7f09040f;

        public static int tv_total_slots = 0x7f090410;

        public static int tv_transaction_date = 0x7f090411;

        public static int tv_transaction_status = 0x7f090412;

        public static int tv_transaction_subtitle = 0x7f090413;

        public static int tv_transaction_title = 0x7f090414;

        public static int tv_trusted_status = 0x7f090415;

        public static int tv_update_desc = 0x7f090416;

        public static int tv_update_title = 0x7f090417;

        public static int tv_upload_status = 0x7f090418;

        public static int tv_upload_status_deposit = 0x7f090419;

        public static int tv_withdraw_limit = 0x7f09041a;

        public static int type_text = 0x7f09041b;

        public static int version_layout = 0x7f090421;

        public static int video_background = 0x7f090423;

        public static int view_pager = 0x7f090425;

        public static int watch_button = 0x7f09042d;

        public static int winning_balance_text = 0x7f090430;

        public static int withdraw_banner_ad_container = 0x7f090433;

        public static int withdraw_button = 0x7f090434;

        public static int withdraw_section = 0x7f090435;

        public static int yes_button = 0x7f09043c;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_app_update = 0x7f0c001c;

        public static int activity_diamond_withdraw = 0x7f0c001d;

        public static int activity_earn = 0x7f0c001e;

        public static int activity_edit_profile = 0x7f0c001f;

        public static int activity_history = 0x7f0c0020;

        public static int activity_leaderboard = 0x7f0c0021;

        public static int activity_login = 0x7f0c0022;

        public static int activity_main = 0x7f0c0023;

        public static int activity_match_details = 0x7f0c0024;

        public static int activity_match_info = 0x7f0c0025;

        public static int activity_my_store_requests = 0x7f0c0026;

        public static int activity_notifications = 0x7f0c0027;

        public static int activity_profile = 0x7f0c0028;

        public static int activity_refer = 0x7f0c0029;

        public static int activity_refer_list = 0x7f0c002a;

        public static int activity_register = 0x7f0c002b;

        public static int activity_splash = 0x7f0c002c;

        public static int activity_store = 0x7f0c002d;

        public static int activity_verification = 0x7f0c002e;

        public static int activity_wallet = 0x7f0c002f;

        public static int activity_withdraw_requests = 0x7f0c0030;

        public static int bottom_sheet_full_result = 0x7f0c0032;

        public static int bottom_sheet_qr_payment = 0x7f0c0033;

        public static int custom_dialog_layout = 0x7f0c0037;

        public static int dialog_account_blocked = 0x7f0c0047;

        public static int dialog_block_device = 0x7f0c0048;

        public static int dialog_complete_profile = 0x7f0c0049;

        public static int dialog_confirm_share = 0x7f0c004a;

        public static int dialog_deposit_success = 0x7f0c004b;

        public static int dialog_email_change_step1 = 0x7f0c004c;

        public static int dialog_email_change_step2 = 0x7f0c004d;

        public static int dialog_force_link_email = 0x7f0c004e;

        public static int dialog_forgot_password = 0x7f0c004f;

        public static int dialog_join_match = 0x7f0c0050;

        public static int dialog_link_email = 0x7f0c0051;

        public static int dialog_link_email_otp = 0x7f0c0052;

        public static int dialog_link_email_success = 0x7f0c0053;

        public static int dialog_loading = 0x7f0c0054;

        public static int dialog_login_otp = 0x7f0c0055;

        public static int dialog_logout = 0x7f0c0056;

        public static int dialog_low_balance = 0x7f0c0057;

        public static int dialog_notification_details = 0x7f0c0058;

        public static int dialog_password_change_otp = 0x7f0c0059;

        public static int dialog_prize_details = 0x7f0c005a;

        public static int dialog_purchase_store = 0x7f0c005b;

        public static int dialog_reset_password = 0x7f0c005c;

        public static int dialog_room_details = 0x7f0c005d;

        public static int dialog_security_settings = 0x7f0c005e;

        public static int dialog_slot_selection = 0x7f0c005f;

        public static int dialog_success = 0x7f0c0060;

        public static int dialog_success_lottie = 0x7f0c0061;

        public static int dialog_team_joining = 0x7f0c0062;

        public static int fragment_add_diamond = 0x7f0c0063;

        public static int fragment_convert = 0x7f0c0064;

        public static int fragment_ffstore = 0x7f0c0065;

        public static int fragment_history = 0x7f0c0066;

        public static int fragment_leaderboard = 0x7f0c0067;

        public static int fragment_matches = 0x7f0c0068;

        public static int fragment_membership = 0x7f0c0069;

        public static int fragment_payment_id = 0x7f0c006a;

        public static int fragment_share = 0x7f0c006b;

        public static int fragment_topup = 0x7f0c006c;

        public static int fragment_withdraw = 0x7f0c006d;

        public static int grid_item_game_mode = 0x7f0c006e;

        public static int item_active_session = 0x7f0c0071;

        public static int item_deposit_method = 0x7f0c0072;

        public static int item_full_result_player = 0x7f0c0073;

        public static int item_leaderboard_player = 0x7f0c0074;

        public static int item_membership = 0x7f0c0075;

        public static int item_participant = 0x7f0c0076;

        public static int item_prize_entry = 0x7f0c0077;

        public static int item_referral = 0x7f0c0078;

        public static int item_slot = 0x7f0c0079;

        public static int item_slot_checkbox = 0x7f0c007a;

        public static int item_solo_participant = 0x7f0c007b;

        public static int item_store_product = 0x7f0c007c;

        public static int item_store_request = 0x7f0c007d;

        public static int item_team_participant = 0x7f0c007e;

        public static int item_teammate_input = 0x7f0c007f;

        public static int item_topup_package = 0x7f0c0080;

        public static int item_transaction_history = 0x7f0c0081;

        public static int item_withdraw_request = 0x7f0c0082;

        public static int layout_bottom_sheet_keypad = 0x7f0c0083;

        public static int layout_no_qr_methods = 0x7f0c0084;

        public static int layout_no_withdrawal_methods = 0x7f0c0085;

        public static int match_item = 0x7f0c008b;

        public static int notification_item = 0x7f0c00bc;

        public static int ongoing_match_item = 0x7f0c00cc;

        public static int profile_menu_item = 0x7f0c00cd;

        public static int result_match_item = 0x7f0c00ce;

        public static int slider_item = 0x7f0c00d2;

        public static int support_activity_chat = 0x7f0c00d3;

        public static int support_activity_main = 0x7f0c00d4;

        public static int support_activity_select_manager = 0x7f0c00d5;

        public static int support_dialog_image_viewer = 0x7f0c00d6;

        public static int support_dialog_start_chat = 0x7f0c00d7;

        public static int support_dialog_video_player = 0x7f0c00d8;

        public static int support_item_chat_bubble = 0x7f0c00d9;

        public static int support_item_chat_list = 0x7f0c00da;

        public static int support_item_manager = 0x7f0c00db;

        public static int support_item_message_admin = 0x7f0c00dc;

        public static int support_item_message_user = 0x7f0c00dd;

        public static int support_item_voice_admin = 0x7f0c00de;

        public static int support_item_voice_user = 0x7f0c00df;

        private layout() {
        }
    }

    public static final class menu {

        public static int bottom_nav_matches_menu = 0x7f0e0000;

        public static int bottom_nav_menu = 0x7f0e0001;

        private menu() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 0x7f0f0000;

        public static int ic_launcher_foreground = 0x7f0f0001;

        public static int ic_launcher_round = 0x7f0f0002;

        private mipmap() {
        }
    }

    public static final class raw {

        public static int account_logout = 0x7f110000;

        public static int add_new = 0x7f110001;

        public static int app_exit = 0x7f110002;

        public static int balance_added = 0x7f110003;

        public static int blocked = 0x7f110004;

        public static int close = 0x7f110005;

        public static int closed = 0x7f110006;

        public static int coin_box = 0x7f110007;

        public static int coins = 0x7f110008;

        public static int coins_bundle = 0x7f110009;

        public static int com_android_billingclient_heterodyne_info = 0x7f11000a;

        public static int com_android_billingclient_registration_info = 0x7f11000b;

        public static int completed = 0x7f11000c;

        public static int crack_low_notification_sound = 0x7f11000e;

        public static int crying = 0x7f11000f;

        public static int deposit_successful = 0x7f110010;

        public static int deposit_wallet = 0x7f110011;

        public static int developer_mode = 0x7f110012;

        public static int diamond = 0x7f110013;

        public static int email = 0x7f110014;

        public static int exchange_coins = 0x7f110015;

        public static int exchange_rate = 0x7f110016;

        public static int faq_anim = 0x7f110017;

        public static int forget = 0x7f110019;

        public static int game = 0x7f11001a;

        public static int gamers = 0x7f11001b;

        public static int lion_background = 0x7f11001c;

        public static int loading = 0x7f11001d;

        public static int loading2 = 0x7f11001e;

        public static int money_notification_sound = 0x7f11001f;

        public static int money_plant = 0x7f110020;

        public static int network_error = 0x7f110021;

        public static int no_internet = 0x7f110022;

        public static int not_found = 0x7f110023;

        public static int notification = 0x7f110024;

        public static int online_payments = 0x7f110025;

        public static int people = 0x7f110026;

        public static int policy = 0x7f110027;

        public static int profile = 0x7f110028;

        public static int question = 0x7f110029;

        public static int questions = 0x7f11002a;

        public static int register = 0x7f11002b;

        public static int rotating_diamond = 0x7f11002c;

        public static int scratch_card = 0x7f11002d;

        public static int server = 0x7f11002e;

        public static int share_coins_amin = 0x7f11002f;

        public static int speaker = 0x7f110030;

        public static int spinner = 0x7f110031;

        public static int splash_video = 0x7f110032;

        public static int successful = 0x7f110033;

        public static int terms_conditions = 0x7f110034;

        public static int topup = 0x7f110035;

        public static int update = 0x7f110036;

        public static int uploading = 0x7f110037;

        public static int user_person = 0x7f110038;

        public static int warning = 0x7f110039;

        public static int website_visit = 0x7f11003a;

        public static int winner = 0x7f11003b;

        public static int withdrawal_methods = 0x7f11003c;

        public static int withdrawal_wallet = 0x7f11003d;

        private raw() {
        }
    }

    public static final class string {

        public static int admin_notifications = 0x7f12001b;

        public static int agree_privacy_policy = 0x7f12001c;

        public static int alerts = 0x7f12001d;

        public static int already_have_account = 0x7f12001e;

        public static int api_base_url = 0x7f120022;

        public static int api_node_port = 0x7f120023;

        public static int api_secret_key = 0x7f120024;

        public static int app_name = 0x7f120025;

        public static int app_title_main = 0x7f120026;

        public static int confirm_password = 0x7f12004b;

        public static int country_code = 0x7f12004d;

        public static int create_new_account = 0x7f12004e;

        public static int default_web_client_id = 0x7f12004f;

        public static int full_name = 0x7f120059;

        public static int gcm_defaultSenderId = 0x7f12005a;

        public static int google_api_key = 0x7f12005b;

        public static int google_app_id = 0x7f12005c;

        public static int google_crash_reporting_api_key = 0x7f12005d;

        public static int google_storage_bucket = 0x7f12005e;

        public static int in_game_name = 0x7f120061;

        public static int in_game_uid = 0x7f120062;

        public static int login = 0x7f120068;

        public static int login_subtitle = 0x7f120069;

        public static int logout = 0x7f12006a;

        public static int mobile_no_hint = 0x7f120091;

        public static int mobile_number = 0x7f120092;

        public static int my_notifications = 0x7f1200d1;

        public static int nav_home = 0x7f1200d5;

        public static int nav_leaderboard = 0x7f1200d6;

        public static int nav_profile = 0x7f1200d7;

        public static int nav_refers = 0x7f1200d8;

        public static int nav_wallet = 0x7f1200d9;

        public static int no_notifications = 0x7f1200da;

        public static int notifications = 0x7f1200dd;

        public static int or_separator = 0x7f1200e8;

        public static int password = 0x7f1200e9;

        public static int project_id = 0x7f1200f2;

        public static int refer_code_optional = 0x7f1200f3;

        public static int register = 0x7f1200f4;

        public static int register_subtitle = 0x7f1200f5;

        public static int sign_up = 0x7f120103;

        public static int stay_logged_in = 0x7f120105;

        public static int verification_required = 0x7f120106;

        public static int verify_identity_google = 0x7f120107;

        private string() {
        }
    }

    public static final class style {

        public static int ContactAdminButton = 0x7f130122;

        public static int CustomBottomSheetDialogTheme = 0x7f130123;

        public static int CustomBottomSheetStyle = 0x7f130124;

        public static int KeypadButtonStyle = 0x7f130125;

        public static int PremiumKeypadBtn = 0x7f130148;

        public static int PrimaryActionButton = 0x7f130149;

        public static int SheetKeypadBtn = 0x7f130199;

        public static int StandardEditText = 0x7f13019a;

        public static int TabTextStyle = 0x7f13019b;

        public static int Theme_FFARENA = 0x7f130235;

        public static int Theme_FFARENA_Splash = 0x7f130236;

        public static int TopNavButton_Gray = 0x7f1302f8;

        public static int TopNavButton_Orange = 0x7f1302f9;

        private style() {
        }
    }

    public static final class xml {

        public static int backup_rules = 0x7f150000;

        public static int data_extraction_rules = 0x7f150001;

        public static int file_paths = 0x7f150002;

        private xml() {
        }
    }
}
