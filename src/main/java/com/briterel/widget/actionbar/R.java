package com.briterel.widget.actionbar;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int action_bar_elevation = 2130968612;
        public static final int show_status_bar = 2130969998;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorPrimary = 2131099739;

        private color() {
        }
    }

    public static final class dimen {
        public static final int action_bar_button_max_width = 2131165273;
        public static final int action_bar_button_text_color = 2131165274;
        public static final int action_bar_height = 2131165275;
        public static final int action_bar_normal_button_width_height = 2131165276;
        public static final int action_bar_subtitle_size = 2131165277;
        public static final int action_bar_title_size = 2131165278;
        public static final int action_btn_margin = 2131165279;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int action_bar_back_bg_n = 2131230835;
        public static final int action_bar_back_bg_p = 2131230836;
        public static final int action_bar_back_bg_selector = 2131230837;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionbar_backbtn = 2131296357;
        public static final int actionbar_title = 2131296361;
        public static final int button = 2131296579;
        public static final int common_actionbar = 2131296717;
        public static final int header_layout_imagebuttonlayout = 2131297046;
        public static final int header_layout_leftview_container = 2131297047;
        public static final int header_layout_middleview_container = 2131297048;
        public static final int header_layout_rightview_container = 2131297049;
        public static final int subtitle = 2131298355;
        public static final int title = 2131298497;

        private id() {
        }
    }

    public static final class layout {
        public static final int common_header = 2131493093;
        public static final int common_header_imagebutton = 2131493094;
        public static final int common_header_textbutton = 2131493095;
        public static final int common_header_titleview = 2131493096;

        private layout() {
        }
    }

    public static final class style {
        public static final int ActionBar = 2131951616;
        public static final int ActionBarLayout = 2131951617;
        public static final int ActionBarTitle = 2131951618;

        private style() {
        }
    }

    public static final class styleable {
        public static final int HeaderLayout_action_bar_elevation = 0;
        public static final int HeaderLayout_show_status_bar = 1;
        public static final int[] HeaderLayout = {R.attr.action_bar_elevation, R.attr.show_status_bar};

        private styleable() {
        }
    }
}
