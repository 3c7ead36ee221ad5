package com.talsabex.sgkp;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int kaiser_loading_animation = 2130968577;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int kaiser_bar = 2130837506;
        public static final int kaiser_bar_bg = 2130837507;
        public static final int kaiser_loading_bg = 2130837508;
        public static final int logo1 = 2130837509;
        public static final int unity_static_splash = 2130837510;
    }

    public static final class id {
        public static final int btnBilling = 2131165184;
        public static final int kaiser_bar = 2131165187;
        public static final int kaiser_bar_bg = 2131165186;
        public static final int kaiser_loading_linear = 2131165185;
        public static final int kaiser_txt = 2131165188;
        public static final int ks_splash_root_layout = 2131165191;
        public static final int notification_content = 2131165193;
        public static final int notification_img = 2131165192;
        public static final int progressBar = 2131165190;
        public static final int webView = 2131165189;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int kaiser_loading_dialog = 2130903041;
        public static final int ks_activity_service = 2130903042;
        public static final int ksm_splash = 2130903043;
        public static final int main_menu_item = 2130903044;
        public static final int notification_message_pic = 2130903045;
    }

    public static final class string {
        public static final int app_name = 2131034112;
    }

    public static final class style {
        public static final int UnityThemeSelector = 2131099649;
        public static final int kaiser_loading_dialog = 2131099648;
    }
}
