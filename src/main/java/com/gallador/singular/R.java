package com.gallador.singular;

public final class R {
    public R() {
    }

    public static final class styleable {
        public static final int[] com_facebook_like_view;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int[] com_facebook_login_view;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;

        public styleable() {
        }

        static {
            com_facebook_like_view = new int[]{2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294};
            com_facebook_login_view = new int[]{2130772295, 2130772296, 2130772297, 2130772298};
            com_facebook_profile_picture_view = new int[]{2130772299, 2130772300};
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296317;

        public static final int AppTheme = 2131296407;

        public static final int AppThemeRunning = 2131296408;

        public static final int MessengerButton = 2131296463;

        public static final int MessengerButtonText = 2131296470;

        public static final int MessengerButtonText_Blue = 2131296471;

        public static final int MessengerButtonText_Blue_Large = 2131296472;

        public static final int MessengerButtonText_Blue_Small = 2131296473;

        public static final int MessengerButtonText_White = 2131296474;

        public static final int MessengerButtonText_White_Large = 2131296475;

        public static final int MessengerButtonText_White_Small = 2131296476;

        public static final int MessengerButton_Blue = 2131296464;

        public static final int MessengerButton_Blue_Large = 2131296465;

        public static final int MessengerButton_Blue_Small = 2131296466;

        public static final int MessengerButton_White = 2131296467;

        public static final int MessengerButton_White_Large = 2131296468;

        public static final int MessengerButton_White_Small = 2131296469;

        public static final int com_facebook_button = 2131296741;

        public static final int com_facebook_button_like = 2131296742;

        public static final int com_facebook_button_send = 2131296743;

        public static final int com_facebook_button_share = 2131296744;

        public static final int com_facebook_loginview_default_style = 2131296745;

        public static final int com_facebook_loginview_silver_style = 2131296746;

        public static final int com_mixpanel_android_SurveyActivityAnimation = 2131296747;

        public static final int com_mixpanel_android_SurveyActivityTheme = 2131296287;

        public static final int tooltip_bubble_text = 2131296787;

        public style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165398;

        public static final int com_facebook_image_download_unknown_error = 2131165203;

        public static final int com_facebook_internet_permission_error_message = 2131165204;

        public static final int com_facebook_internet_permission_error_title = 2131165205;

        public static final int com_facebook_like_button_liked = 2131165206;

        public static final int com_facebook_like_button_not_liked = 2131165207;

        public static final int com_facebook_loading = 2131165208;

        public static final int com_facebook_loginview_cancel_action = 2131165209;

        public static final int com_facebook_loginview_log_in_button = 2131165210;

        public static final int com_facebook_loginview_log_in_button_long = 2131165211;

        public static final int com_facebook_loginview_log_out_action = 2131165212;

        public static final int com_facebook_loginview_log_out_button = 2131165213;

        public static final int com_facebook_loginview_logged_in_as = 2131165214;

        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165215;

        public static final int com_facebook_send_button_text = 2131165216;

        public static final int com_facebook_share_button_text = 2131165217;

        public static final int com_facebook_tooltip_default = 2131165218;

        public static final int com_mixpanel_android_close = 2131165373;

        public static final int com_mixpanel_android_done = 2131165374;

        public static final int com_mixpanel_android_exit = 2131165375;

        public static final int com_mixpanel_android_logo = 2131165376;

        public static final int com_mixpanel_android_next = 2131165377;

        public static final int com_mixpanel_android_no_thanks = 2131165378;

        public static final int com_mixpanel_android_notification_image = 2131165379;

        public static final int com_mixpanel_android_previous = 2131165380;

        public static final int com_mixpanel_android_sure = 2131165381;

        public static final int com_mixpanel_android_survey_prompt_dialog_message = 2131165382;

        public static final int com_mixpanel_android_survey_prompt_dialog_title = 2131165383;

        public static final int messenger_send_button_text = 2131165239;

        public string() {
        }
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2130903073;

        public static final int com_facebook_login_fragment = 2130903074;

        public static final int com_facebook_tooltip_bubble = 2130903075;

        public static final int com_mixpanel_android_activity_notification_full = 2130903076;

        public static final int com_mixpanel_android_activity_notification_mini = 2130903077;

        public static final int com_mixpanel_android_activity_survey = 2130903078;

        public static final int com_mixpanel_android_first_choice_answer = 2130903079;

        public static final int com_mixpanel_android_last_choice_answer = 2130903080;

        public static final int com_mixpanel_android_middle_choice_answer = 2130903081;

        public static final int com_mixpanel_android_question_card = 2130903082;

        public static final int messenger_button_send_blue_large = 2130903110;

        public static final int messenger_button_send_blue_round = 2130903111;

        public static final int messenger_button_send_blue_small = 2130903112;

        public static final int messenger_button_send_white_large = 2130903113;

        public static final int messenger_button_send_white_round = 2130903114;

        public static final int messenger_button_send_white_small = 2130903115;

        public layout() {
        }
    }

    public static final class id {
        public static final int automatic = 2131558477;

        public static final int bottom = 2131558437;

        public static final int box_count = 2131558474;

        public static final int button = 2131558475;

        public static final int center = 2131558438;

        public static final int com_facebook_body_frame = 2131558545;

        public static final int com_facebook_button_xout = 2131558547;

        public static final int com_facebook_fragment_container = 2131558543;

        public static final int com_facebook_login_activity_progress_bar = 2131558544;

        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131558549;

        public static final int com_facebook_tooltip_bubble_view_text_body = 2131558548;

        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131558546;

        public static final int com_mixpanel_android_activity_survey_id = 2131558557;

        public static final int com_mixpanel_android_button_exit = 2131558562;

        public static final int com_mixpanel_android_button_exit_wrapper = 2131558551;

        public static final int com_mixpanel_android_button_next = 2131558560;

        public static final int com_mixpanel_android_button_previous = 2131558558;

        public static final int com_mixpanel_android_multiple_choice_answer_text = 2131558563;

        public static final int com_mixpanel_android_notification_bottom_wrapper = 2131558552;

        public static final int com_mixpanel_android_notification_button = 2131558555;

        public static final int com_mixpanel_android_notification_gradient = 2131558550;

        public static final int com_mixpanel_android_notification_image = 2131558556;

        public static final int com_mixpanel_android_notification_subtext = 2131558554;

        public static final int com_mixpanel_android_notification_title = 2131558553;

        public static final int com_mixpanel_android_progress_text = 2131558559;

        public static final int com_mixpanel_android_question_card_holder = 2131558561;

        public static final int display_always = 2131558478;

        public static final int inline = 2131558476;

        public static final int large = 2131558480;

        public static final int left = 2131558443;

        public static final int messenger_send_button = 2131558627;

        public static final int never_display = 2131558479;

        public static final int normal = 2131558416;

        public static final int open_graph = 2131558471;

        public static final int page = 2131558472;

        public static final int right = 2131558444;

        public static final int small = 2131558481;

        public static final int standard = 2131558465;

        public static final int top = 2131558446;

        public static final int unknown = 2131558473;

        public id() {
        }
    }

    public static final class drawable {
        public static final int com_facebook_button_background = 2130837580;

        public static final int com_facebook_button_icon = 2130837581;

        public static final int com_facebook_button_like_background = 2130837582;

        public static final int com_facebook_button_like_icon_selected = 2130837583;

        public static final int com_facebook_button_login_silver_background = 2130837584;

        public static final int com_facebook_button_send_background = 2130837585;

        public static final int com_facebook_button_send_icon = 2130837586;

        public static final int com_facebook_close = 2130837587;

        public static final int com_facebook_profile_picture_blank_portrait = 2130837588;

        public static final int com_facebook_profile_picture_blank_square = 2130837589;

        public static final int com_facebook_tooltip_black_background = 2130837590;

        public static final int com_facebook_tooltip_black_bottomnub = 2130837591;

        public static final int com_facebook_tooltip_black_topnub = 2130837592;

        public static final int com_facebook_tooltip_black_xout = 2130837593;

        public static final int com_facebook_tooltip_blue_background = 2130837594;

        public static final int com_facebook_tooltip_blue_bottomnub = 2130837595;

        public static final int com_facebook_tooltip_blue_topnub = 2130837596;

        public static final int com_facebook_tooltip_blue_xout = 2130837597;

        public static final int com_mixpanel_android_arrowleft = 2130837598;

        public static final int com_mixpanel_android_arrowleft_faded = 2130837599;

        public static final int com_mixpanel_android_arrowleft_insets = 2130837600;

        public static final int com_mixpanel_android_arrowleft_states = 2130837601;

        public static final int com_mixpanel_android_arrowright = 2130837602;

        public static final int com_mixpanel_android_arrowright_faded = 2130837603;

        public static final int com_mixpanel_android_arrowright_insets = 2130837604;

        public static final int com_mixpanel_android_arrowright_states = 2130837605;

        public static final int com_mixpanel_android_checkmark = 2130837606;

        public static final int com_mixpanel_android_checkmark_states = 2130837607;

        public static final int com_mixpanel_android_choice_first_states = 2130837608;

        public static final int com_mixpanel_android_choice_last_states = 2130837609;

        public static final int com_mixpanel_android_choice_middle_states = 2130837610;

        public static final int com_mixpanel_android_close = 2130837611;

        public static final int com_mixpanel_android_cta_button = 2130837612;

        public static final int com_mixpanel_android_cta_button_highlight = 2130837613;

        public static final int com_mixpanel_android_ic_bell = 2130837614;

        public static final int com_mixpanel_android_ic_clipboard_checkmark = 2130837615;

        public static final int com_mixpanel_android_ic_coin = 2130837616;

        public static final int com_mixpanel_android_ic_flag = 2130837617;

        public static final int com_mixpanel_android_ic_gear = 2130837618;

        public static final int com_mixpanel_android_ic_inbox = 2130837619;

        public static final int com_mixpanel_android_ic_megaphone = 2130837620;

        public static final int com_mixpanel_android_ic_phone = 2130837621;

        public static final int com_mixpanel_android_ic_rocket = 2130837622;

        public static final int com_mixpanel_android_ic_sale_tag = 2130837623;

        public static final int com_mixpanel_android_ic_sync = 2130837624;

        public static final int com_mixpanel_android_ic_trophy = 2130837625;

        public static final int com_mixpanel_android_ic_vip = 2130837626;

        public static final int com_mixpanel_android_ic_warning = 2130837627;

        public static final int com_mixpanel_android_logo = 2130837628;

        public static final int com_mixpanel_android_nocolor_list = 2130837629;

        public static final int com_mixpanel_android_rounded_bottom = 2130837630;

        public static final int com_mixpanel_android_rounded_bottom_selected = 2130837631;

        public static final int com_mixpanel_android_rounded_top = 2130837632;

        public static final int com_mixpanel_android_rounded_top_selected = 2130837633;

        public static final int com_mixpanel_android_square = 2130837634;

        public static final int com_mixpanel_android_square_dropshadow = 2130837635;

        public static final int com_mixpanel_android_square_nodropshadow = 2130837636;

        public static final int com_mixpanel_android_square_selected = 2130837637;

        public static final int com_mixpanel_android_text_answer_border = 2130837638;

        public static final int ic_launcher = 2130837683;

        public static final int launch_screen = 2130837689;

        public static final int messenger_bubble_large_blue = 2130837690;

        public static final int messenger_bubble_large_white = 2130837691;

        public static final int messenger_bubble_small_blue = 2130837692;

        public static final int messenger_bubble_small_white = 2130837693;

        public static final int messenger_button_blue_bg_round = 2130837694;

        public static final int messenger_button_blue_bg_selector = 2130837695;

        public static final int messenger_button_send_round_shadow = 2130837696;

        public static final int messenger_button_white_bg_round = 2130837697;

        public static final int messenger_button_white_bg_selector = 2130837698;

        public drawable() {
        }
    }

    public static final class dimen {
        public static final int com_facebook_likeboxcountview_border_radius = 2131230812;

        public static final int com_facebook_likeboxcountview_border_width = 2131230813;

        public static final int com_facebook_likeboxcountview_caret_height = 2131230814;

        public static final int com_facebook_likeboxcountview_caret_width = 2131230815;

        public static final int com_facebook_likeboxcountview_text_padding = 2131230816;

        public static final int com_facebook_likeboxcountview_text_size = 2131230817;

        public static final int com_facebook_likeview_edge_padding = 2131230818;

        public static final int com_facebook_likeview_internal_padding = 2131230819;

        public static final int com_facebook_likeview_text_size = 2131230820;

        public static final int com_facebook_profilepictureview_preset_size_large = 2131230821;

        public static final int com_facebook_profilepictureview_preset_size_normal = 2131230822;

        public static final int com_facebook_profilepictureview_preset_size_small = 2131230823;

        public static final int com_facebook_share_button_compound_drawable_padding = 2131230824;

        public static final int com_facebook_share_button_padding_bottom = 2131230825;

        public static final int com_facebook_share_button_padding_left = 2131230826;

        public static final int com_facebook_share_button_padding_right = 2131230827;

        public static final int com_facebook_share_button_padding_top = 2131230828;

        public static final int com_facebook_share_button_text_size = 2131230829;

        public static final int com_facebook_tooltip_horizontal_padding = 2131230830;

        public dimen() {
        }
    }

    public static final class color {
        public static final int AppSplashColour = 2131492864;

        public static final int com_facebook_blue = 2131492885;

        public static final int com_facebook_button_background_color = 2131492886;

        public static final int com_facebook_button_background_color_disabled = 2131492887;

        public static final int com_facebook_button_background_color_pressed = 2131492888;

        public static final int com_facebook_button_like_background_color_selected = 2131492889;

        public static final int com_facebook_button_login_silver_background_color = 2131492890;

        public static final int com_facebook_button_login_silver_background_color_pressed = 2131492891;

        public static final int com_facebook_button_send_background_color = 2131492892;

        public static final int com_facebook_button_send_background_color_pressed = 2131492893;

        public static final int com_facebook_likeboxcountview_border_color = 2131492894;

        public static final int com_facebook_likeboxcountview_text_color = 2131492895;

        public static final int com_facebook_likeview_text_color = 2131492896;

        public static final int com_facebook_share_button_text_color = 2131492897;

        public static final int com_mixpanel_android_selected = 2131492898;

        public color() {
        }
    }

    public static final class attr {
        public static final int com_facebook_auxiliary_view_position = 2130772293;

        public static final int com_facebook_confirm_logout = 2130772295;

        public static final int com_facebook_foreground_color = 2130772289;

        public static final int com_facebook_horizontal_alignment = 2130772294;

        public static final int com_facebook_is_cropped = 2130772300;

        public static final int com_facebook_login_text = 2130772296;

        public static final int com_facebook_logout_text = 2130772297;

        public static final int com_facebook_object_id = 2130772290;

        public static final int com_facebook_object_type = 2130772291;

        public static final int com_facebook_preset_size = 2130772299;

        public static final int com_facebook_style = 2130772292;

        public static final int com_facebook_tooltip_mode = 2130772298;

        public attr() {
        }
    }

    public static final class anim {
        public static final int com_mixpanel_android_fade_in = 2130968586;

        public static final int com_mixpanel_android_fade_out = 2130968587;

        public static final int com_mixpanel_android_slide_down = 2130968588;

        public anim() {
        }
    }
}
