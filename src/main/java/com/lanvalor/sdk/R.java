package com.lanvalor.sdk;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
                R.attr.adSize,
                R.attr.adSizes,
                R.attr.adUnitId
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] LoadingImageView = {
                R.attr.circleCrop,
                R.attr.imageAspectRatio,
                R.attr.imageAspectRatioAdjust
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;


        public static final int[] SignInButton = {
                R.attr.buttonSize,
                R.attr.colorScheme,
                R.attr.scopeUris
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public static final int[] YMPlacementView = {
                R.attr.placementId
        };
        public static final int YMPlacementView_placementId = 0;

        private styleable() {
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f0b000b;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0a0109;
        public static final int common_google_play_services_enable_button = 0x7f0a0140;
        public static final int common_google_play_services_enable_text = 0x7f0a0141;
        public static final int common_google_play_services_enable_title = 0x7f0a0142;
        public static final int common_google_play_services_install_button = 0x7f0a0143;
        public static final int common_google_play_services_install_title = 0x7f0a0145;
        public static final int common_google_play_services_notification_ticker = 0x7f0a0147;
        public static final int common_google_play_services_unknown_issue = 0x7f0a0148;
        public static final int common_google_play_services_unsupported_text = 0x7f0a0149;
        public static final int common_google_play_services_update_button = 0x7f0a014a;
        public static final int common_google_play_services_update_text = 0x7f0a014b;
        public static final int common_google_play_services_update_title = 0x7f0a014c;
        public static final int common_google_play_services_updating_text = 0x7f0a014d;
        public static final int common_google_play_services_wear_update_text = 0x7f0a014e;
        public static final int common_open_on_phone = 0x7f0a014f;
        public static final int common_signin_button_text = 0x7f0a0150;
        public static final int common_signin_button_text_long = 0x7f0a0151;
        public static final int status_bar_notification_info_overflow = 0x7f0a0163;

        private string() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
        public static final int status_bar_notification_info_maxnum = 0x7f080001;

        private integer() {
        }
    }

    public static final class dimen {
        public static final int notification_large_icon_height = 0x7f05000d;
        public static final int notification_large_icon_width = 0x7f05000e;
        public static final int notification_subtext_size = 0x7f050015;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f060057;
        public static final int common_google_signin_btn_icon_dark = 0x7f060058;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f060059;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f06005a;
        public static final int common_google_signin_btn_icon_light = 0x7f06005d;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f06005e;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f06005f;
        public static final int common_google_signin_btn_text_dark = 0x7f060061;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060062;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f060063;
        public static final int common_google_signin_btn_text_light = 0x7f060066;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060067;
        public static final int common_google_signin_btn_text_light_normal = 0x7f060068;
        public static final int notification_template_icon_bg = 0x7f060082;

        private drawable() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f040004;
        public static final int common_google_signin_btn_text_dark_default = 0x7f040005;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f040006;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f040007;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f040008;
        public static final int common_google_signin_btn_text_light = 0x7f040009;
        public static final int common_google_signin_btn_text_light_default = 0x7f04000a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f04000b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f04000c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f04000d;
        public static final int ripple_material_light = 0x7f040011;
        public static final int secondary_text_default_material_light = 0x7f040012;

        private color() {
        }
    }

    public static final class attr {
        public static final int adSize = 0x7f030000;
        public static final int adSizes = 0x7f030001;
        public static final int adUnitId = 0x7f030002;
        public static final int buttonSize = 0x7f030005;
        public static final int circleCrop = 0x7f030006;
        public static final int colorScheme = 0x7f030007;
        public static final int imageAspectRatio = 0x7f030013;
        public static final int imageAspectRatioAdjust = 0x7f030014;
        public static final int placementId = 0x7f03001e;
        public static final int scopeUris = 0x7f030020;

        private attr() {
        }
    }

    public static final class id {
        public static final int action_divider = 0x7f070007;
        public static final int adjust_height = 0x7f07000c;
        public static final int adjust_width = 0x7f07000d;
        public static final int auto = 0x7f070012;
        public static final int chronometer = 0x7f07003a;
        public static final int dark = 0x7f070041;
        public static final int end = 0x7f070043;
        public static final int home = 0x7f07004c;
        public static final int icon = 0x7f07004d;
        public static final int icon_only = 0x7f07004f;
        public static final int info = 0x7f070051;
        public static final int light = 0x7f070055;
        public static final int line1 = 0x7f070056;
        public static final int line3 = 0x7f070057;
        public static final int none = 0x7f07005d;
        public static final int normal = 0x7f07005e;
        public static final int standard = 0x7f070069;
        public static final int text = 0x7f070070;
        public static final int text2 = 0x7f070071;
        public static final int time = 0x7f070074;
        public static final int title = 0x7f070075;
        public static final int wide = 0x7f070079;

        private id() {
        }
    }

    public static final class layout {
        public static final int notification_template_part_chronometer = 0x7f09000a;
        public static final int notification_template_part_time = 0x7f09000b;

        private layout() {
        }
    }



}
