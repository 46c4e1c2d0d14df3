package com.belvabex.widget;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int uama_widget_bottom_divider = 2130969801;
        public static final int uama_widget_gradeNumber = 2130969802;
        public static final int uama_widget_item_height = 2130969803;
        public static final int uama_widget_left_image = 2130969804;
        public static final int uama_widget_left_text = 2130969805;
        public static final int uama_widget_left_text_color = 2130969806;
        public static final int uama_widget_left_text_size = 2130969807;
        public static final int uama_widget_right_dot_show = 2130969808;
        public static final int uama_widget_right_image_show = 2130969809;
        public static final int uama_widget_right_text = 2130969810;
        public static final int uama_widget_right_text_color = 2130969811;
        public static final int uama_widget_right_text_hint = 2130969812;
        public static final int uama_widget_right_text_size = 2130969813;
        public static final int uama_widget_starFocus = 2130969814;
        public static final int uama_widget_starNormal = 2130969815;
        public static final int uama_widget_star_height = 2130969816;
        public static final int uama_widget_star_margin = 2130969817;
        public static final int uama_widget_star_width = 2130969818;

        private attr() {
        }
    }
    public static final class color {
        public static final int uama_widget_divide_line = 2131100158;
        public static final int uama_widget_font_black = 2131100159;
        public static final int uama_widget_font_gray = 2131100160;
        public static final int uama_widget_red = 2131100161;
        public static final int uama_widget_white = 2131100162;

        private color() {
        }
    }
    public static final class dimen {
        public static final int uama_widget_margin_middle = 2131165883;
        public static final int uama_widget_margin_normal = 2131165884;

        private dimen() {
        }
    }
    public static final class drawable {
        public static final int uama_widget_dot_background = 2131231801;
        public static final int uama_widget_frame_no_coner_on = 2131231802;
        public static final int uama_widget_menu_bg_selector = 2131231803;

        private drawable() {
        }
    }
    public static final class id {
        public static final int iv_common_menu_dot_right = 2131297332;
        public static final int iv_common_menu_left = 2131297333;
        public static final int iv_common_menu_right = 2131297334;
        public static final int ll_group = 2131297698;
        public static final int tv_common_menu_left = 2131299189;
        public static final int tv_common_menu_right = 2131299190;
        public static final int tv_common_point_tv = 2131299191;
        public static final int view_common_divider = 2131299862;

        private id() {
        }
    }
    public static final class layout {
        public static final int uama_widget_menu_item = 2131493753;

        private layout() {
        }
    }
    public static final class mipmap {
        public static final int uama_widget__arrow_right = 2131624284;
        public static final int uama_widget_red_point = 2131624285;

        private mipmap() {
        }
    }
    public static final class string {
        public static final int app_name = 2131820778;

        private string() {
        }
    }
    public static final class styleable {

        public static final int UamaWidgetCommonMenuItem_uama_widget_bottom_divider = 0;
        public static final int UamaWidgetCommonMenuItem_uama_widget_item_height = 1;
        public static final int UamaWidgetCommonMenuItem_uama_widget_left_image = 2;
        public static final int UamaWidgetCommonMenuItem_uama_widget_left_text = 3;
        public static final int UamaWidgetCommonMenuItem_uama_widget_left_text_color = 4;
        public static final int UamaWidgetCommonMenuItem_uama_widget_left_text_size = 5;
        public static final int UamaWidgetCommonMenuItem_uama_widget_right_dot_show = 6;
        public static final int UamaWidgetCommonMenuItem_uama_widget_right_image_show = 7;
        public static final int UamaWidgetCommonMenuItem_uama_widget_right_text = 8;
        public static final int UamaWidgetCommonMenuItem_uama_widget_right_text_color = 9;
        public static final int UamaWidgetCommonMenuItem_uama_widget_right_text_hint = 10;
        public static final int UamaWidgetCommonMenuItem_uama_widget_right_text_size = 11;
        /**
         *  星 型的高 宽 边距
         */
        public static final int Uama_Widget_RatingBar_uama_widget_gradeNumber = 0;
        public static final int Uama_Widget_RatingBar_uama_widget_starFocus = 1;
        public static final int Uama_Widget_RatingBar_uama_widget_starNormal = 2;
        public static final int Uama_Widget_RatingBar_uama_widget_star_height = 3;
        public static final int Uama_Widget_RatingBar_uama_widget_star_margin = 4;
        public static final int Uama_Widget_RatingBar_uama_widget_star_width = 5;
        public static final int[] UamaWidgetCommonMenuItem;
        public static final int[] Uama_Widget_RatingBar;
        static {
            UamaWidgetCommonMenuItem = new int[]{R.attr.uama_widget_bottom_divider,
                    R.attr.uama_widget_item_height, R.attr.uama_widget_left_image,
                    R.attr.uama_widget_left_text, R.attr.uama_widget_left_text_color,
                    R.attr.uama_widget_left_text_size, R.attr.uama_widget_right_dot_show,
                    R.attr.uama_widget_right_image_show, R.attr.uama_widget_right_text,
                    R.attr.uama_widget_right_text_color, R.attr.uama_widget_right_text_hint,
                    R.attr.uama_widget_right_text_size};
            Uama_Widget_RatingBar = new int[]{R.attr.uama_widget_gradeNumber,
                    R.attr.uama_widget_starFocus, R.attr.uama_widget_starNormal,
                    R.attr.uama_widget_star_height, R.attr.uama_widget_star_margin,
                    R.attr.uama_widget_star_width};
        }

        private styleable() {
        }
    }
}
