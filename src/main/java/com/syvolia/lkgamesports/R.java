package com.syvolia.lkgamesports;

public final class R {

    public static final class array {
        public static int font_scale_text = 0x7f030000;
        public static int font_scale_value = 0x7f030001;
        public static int language_text = 0x7f030002;
        public static int language_value = 0x7f030003;

        private array() {
        }
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int purple_200 = 0x7f0602f9;
        public static int purple_500 = 0x7f0602fa;
        public static int purple_700 = 0x7f0602fb;
        public static int teal_200 = 0x7f060308;
        public static int teal_700 = 0x7f060309;
        public static int white = 0x7f06030c;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_arrow_back_ios_24 = 0x7f08007a;
        public static int baseline_privacy_tip_24 = 0x7f08007b;
        public static int circle_background = 0x7f080084;
        public static int ic_chat_black_24 = 0x7f080092;
        public static int ic_chat_online = 0x7f080093;
        public static int ic_dashboard_black_24dp = 0x7f080096;
        public static int ic_home_black_24dp = 0x7f080097;
        public static int ic_launcher_background = 0x7f080099;
        public static int ic_launcher_foreground = 0x7f08009a;
        public static int ic_notifications_black_24dp = 0x7f0800a2;
        public static int ic_settings_24 = 0x7f0800a4;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_agree = 0x7f090063;
        public static int btn_disagree = 0x7f090064;
        public static int container = 0x7f09007f;
        public static int floatingActionButton = 0x7f0900c7;
        public static int image_back_btn = 0x7f0900e3;
        public static int main = 0x7f0900fb;
        public static int mobile_navigation = 0x7f090118;
        public static int nav_host_fragment_activity_main = 0x7f090139;
        public static int nav_view = 0x7f09013b;
        public static int navigation_chat = 0x7f090142;
        public static int navigation_dashboard = 0x7f090143;
        public static int navigation_home = 0x7f090145;
        public static int privacyActionButton = 0x7f090177;
        public static int textView = 0x7f0901df;
        public static int text_notifications = 0x7f0901e3;
        public static int user_agreement_text = 0x7f090202;
        public static int web_view = 0x7f09020c;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;
        public static int activity_privacy = 0x7f0c001d;
        public static int activity_rent_chat = 0x7f0c001e;
        public static int activity_sale_chat = 0x7f0c001f;
        public static int dialog_agreement = 0x7f0c0030;
        public static int fragment_chat = 0x7f0c0032;
        public static int fragment_dashboard = 0x7f0c0033;
        public static int fragment_home = 0x7f0c0034;
        public static int fragment_notifications = 0x7f0c0035;
        public static int fragment_rent_chat = 0x7f0c0036;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0e0000;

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

    public static final class navigation {
        public static int mobile_navigation = 0x7f100000;

        private navigation() {
        }
    }

    public static final class string {
        public static int agreement_part1 = 0x7f12001b;
        public static int app_name = 0x7f12001d;
        public static int back = 0x7f12001f;
        public static int btn_chat_online = 0x7f120026;
        public static int hello_blank_fragment = 0x7f12003a;
        public static int pref_font = 0x7f1200aa;
        public static int pref_language = 0x7f1200ab;
        public static int settings = 0x7f1200b1;
        public static int title_chat = 0x7f1200b6;
        public static int title_dashboard = 0x7f1200b7;
        public static int title_home = 0x7f1200b8;
        public static int title_notifications = 0x7f1200b9;
        public static int user_agree = 0x7f1200ba;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_GameSport = 0x7f130247;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
        public static int file_paths = 0x7f150002;
        public static int network_security_config = 0x7f150003;
        public static int pref_settings = 0x7f150004;

        private xml() {
        }
    }

    private R() {
    }
}
