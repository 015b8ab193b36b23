package androidx.core;

public final class R {

    private R() {
    }

    public static final class styleable {
        public static final int[] ColorStateListItem;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        static {
            int[] colorStateListItemAttrs = {16843173, 16843551, 2130903043};
            ColorStateListItem = colorStateListItemAttrs;
            int[] fontFamilyAttrs = {2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055};
            FontFamily = fontFamilyAttrs;
            int[] fontFamilyFontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903049, 2130903056, 2130903057, 2130903058, 2130903076};
            FontFamilyFont = fontFamilyFontAttrs;
            int[] gradientColorAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColor = gradientColorAttrs;
            int[] gradientColorItemAttrs = {16843173, 16844052};
            GradientColorItem = gradientColorItemAttrs;
        }

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427331;
        public static final int TextAppearance_Compat_Notification_Info = 2131427332;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427333;
        public static final int TextAppearance_Compat_Notification_Time = 2131427334;
        public static final int TextAppearance_Compat_Notification_Title = 2131427335;
        public static final int Widget_Compat_NotificationActionContainer = 2131427340;
        public static final int Widget_Compat_NotificationActionText = 2131427341;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131362147;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296262;
        public static final int notification_action_tombstone = 2131296263;
        public static final int notification_template_custom_big = 2131296264;
        public static final int notification_template_icon_group = 2131296265;
        public static final int notification_template_part_chronometer = 2131296266;
        public static final int notification_template_part_time = 2131296267;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230721;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165190;
        public static final int action_divider = 2131165191;
        public static final int action_image = 2131165192;
        public static final int action_text = 2131165193;
        public static final int actions = 2131165194;
        public static final int async = 2131165201;
        public static final int blocking = 2131165203;
        public static final int chronometer = 2131165242;
        public static final int forever = 2131165258;
        public static final int icon = 2131165261;
        public static final int icon_group = 2131165262;
        public static final int info = 2131165265;
        public static final int italic = 2131165267;
        public static final int line1 = 2131165270;
        public static final int line3 = 2131165271;
        public static final int normal = 2131165278;
        public static final int notification_background = 2131165279;
        public static final int notification_main_column = 2131165280;
        public static final int notification_main_column_container = 2131165281;
        public static final int right_icon = 2131165285;
        public static final int right_side = 2131165286;
        public static final int tag_transition_group = 2131165292;
        public static final int tag_unhandled_key_event_manager = 2131165293;
        public static final int tag_unhandled_key_listeners = 2131165294;
        public static final int text = 2131165296;
        public static final int text2 = 2131165297;
        public static final int time = 2131165300;
        public static final int title = 2131165301;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099770;
        public static final int notification_bg = 2131099771;
        public static final int notification_bg_low = 2131099772;
        public static final int notification_bg_low_normal = 2131099773;
        public static final int notification_bg_low_pressed = 2131099774;
        public static final int notification_bg_normal = 2131099775;
        public static final int notification_bg_normal_pressed = 2131099776;
        public static final int notification_icon_background = 2131099777;
        public static final int notification_template_icon_bg = 2131099778;
        public static final int notification_template_icon_low_bg = 2131099779;
        public static final int notification_tile_bg = 2131099780;
        public static final int notify_panel_notification_icon_bg = 2131099781;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034114;
        public static final int compat_button_inset_vertical_material = 2131034115;
        public static final int compat_button_padding_horizontal_material = 2131034116;
        public static final int compat_button_padding_vertical_material = 2131034117;
        public static final int compat_control_corner_material = 2131034118;
        public static final int compat_notification_large_icon_max_height = 2131034119;
        public static final int compat_notification_large_icon_max_width = 2131034120;
        public static final int notification_action_icon_size = 2131034121;
        public static final int notification_action_text_size = 2131034122;
        public static final int notification_big_circle_margin = 2131034123;
        public static final int notification_content_margin_start = 2131034124;
        public static final int notification_large_icon_height = 2131034125;
        public static final int notification_large_icon_width = 2131034126;
        public static final int notification_main_column_padding_top = 2131034127;
        public static final int notification_media_narrow_margin = 2131034128;
        public static final int notification_right_icon_size = 2131034129;
        public static final int notification_right_side_padding_top = 2131034130;
        public static final int notification_small_icon_background_padding = 2131034131;
        public static final int notification_small_icon_size_as_large = 2131034132;
        public static final int notification_subtext_size = 2131034133;
        public static final int notification_top_pad = 2131034134;
        public static final int notification_top_pad_large_text = 2131034135;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968591;
        public static final int notification_icon_bg_color = 2130968592;
        public static final int ripple_material_light = 2130968593;
        public static final int secondary_text_default_material_light = 2130968594;

        private color() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130903043;
        public static final int font = 2130903049;
        public static final int fontProviderAuthority = 2130903050;
        public static final int fontProviderCerts = 2130903051;
        public static final int fontProviderFetchStrategy = 2130903052;
        public static final int fontProviderFetchTimeout = 2130903053;
        public static final int fontProviderPackage = 2130903054;
        public static final int fontProviderQuery = 2130903055;
        public static final int fontStyle = 2130903056;
        public static final int fontVariationSettings = 2130903057;
        public static final int fontWeight = 2130903058;
        public static final int ttcIndex = 2130903076;

        private attr() {
        }
    }
}
