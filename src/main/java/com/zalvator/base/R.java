package com.zalvator.base;

public final class R {

    public static final class attr {
        public static final int b_color = 2130772088;
        public static final int b_width = 2130772087;
        public static final int bgcolor = 2130772275;
        public static final int border_color = 2130772013;
        public static final int border_width = 2130772012;
        public static final int segmentButtonButtonContent = 2130772107;
        public static final int segmentButtonTextNormalColor = 2130772105;
        public static final int segmentButtonTextPressColor = 2130772104;
        public static final int segmentButtonTextSize = 2130772106;
    }

    public static final class color {
        public static final int black = 2131558413;
        public static final int button_bg_color = 2131558421;
        public static final int gray = 2131558445;
        public static final int light_blue = 2131558453;
        public static final int red = 2131558476;
        public static final int text_title = 2131558492;
        public static final int theme_bg_color = 2131558493;
        public static final int theme_color = 2131558494;
        public static final int warning_msg_color = 2131558511;
        public static final int white = 2131558512;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165208;
        public static final int activity_vertical_margin = 2131165261;
    }

    public static final class drawable {
        public static final int back = 2130837573;
        public static final int bottom_arrow = 2130837577;
        public static final int check_left_btn = 2130837582;
        public static final int check_right_btn = 2130837583;
        public static final int dialog_bg = 2130837587;
        public static final int ic_launcher = 2130837597;
        public static final int ic_loading_bg = 2130837598;
        public static final int ic_loading_white_01 = 2130837599;
        public static final int ic_loading_white_02 = 2130837600;
        public static final int ic_loading_white_03 = 2130837601;
        public static final int ic_loading_white_04 = 2130837602;
        public static final int ic_loading_white_05 = 2130837603;
        public static final int ic_loading_white_06 = 2130837604;
        public static final int ic_loading_white_07 = 2130837605;
        public static final int ic_loading_white_08 = 2130837606;
        public static final int ic_loading_white_09 = 2130837607;
        public static final int ic_loading_white_10 = 2130837608;
        public static final int ic_loading_white_11 = 2130837609;
        public static final int ic_loading_white_12 = 2130837610;
        public static final int left_btn = 2130837617;
        public static final int left_btn_select = 2130837618;
        public static final int load_failed = 2130837619;
        public static final int load_succeed = 2130837620;
        public static final int loading = 2130837621;
        public static final int progress_drawable_white = 2130837631;
        public static final int pull_icon_big = 2130837633;
        public static final int pull_new_icon = 2130837634;
        public static final int pullup_icon_big = 2130837635;
        public static final int refresh_failed = 2130837637;
        public static final int refresh_new_succeed = 2130837638;
        public static final int refresh_succeed = 2130837639;
        public static final int refreshing = 2130837640;
        public static final int right_btn = 2130837641;
        public static final int right_btn_select = 2130837642;
        public static final int search_small = 2130837645;
        public static final int segment_left_normal = 2130837646;
        public static final int segment_left_press = 2130837647;
        public static final int segment_middle_normal = 2130837648;
        public static final int segment_middle_press = 2130837649;
        public static final int segment_right_normal = 2130837650;
        public static final int segment_right_press = 2130837651;
        public static final int segment_sigle = 2130837652;
        public static final int shape_dialog_collect_sucess_bg = 2130837682;
        public static final int shape_searchbar_bg = 2130837702;
        public static final int shape_searchbar_bg1 = 2130837703;
        public static final int waiting_dialog_bg = 2130837721;
    }

    public static final class id {
        public static final int actionbar_title = 2131624113;
        public static final int dialog_cancel = 2131625021;
        public static final int dialog_detail = 2131625020;
        public static final int dialog_ok = 2131625022;
        public static final int dialog_title = 2131625018;
        public static final int head_view = 2131625290;
        public static final int id_tv_loadingmsg = 2131625312;
        public static final int imageView = 2131624145;
        public static final int iv_arrow_bottom = 2131624114;
        public static final int layout = 2131625015;
        public static final int loading_icon = 2131625248;
        public static final int loadmore_view = 2131625245;
        public static final int loadstate_iv = 2131625249;
        public static final int loadstate_tv = 2131625247;
        public static final int pull_icon = 2131625291;
        public static final int pullup_icon = 2131625246;
        public static final int refreshing_icon = 2131625293;
        public static final int rl_actionbar_title = 2131624112;
        public static final int search = 2131624115;
        public static final int state_iv = 2131625294;
        public static final int state_tv = 2131625292;
        public static final int title_divider = 2131625019;
        public static final int toolbar = 2131624164;
        public static final int top_bg = 2131624262;
        public static final int tv_title = 2131624146;
    }

    public static final class layout {
        public static final int actionbar_layout = 2130968612;
        public static final int actionbar_layout_with_searchbar = 2130968613;
        public static final int custom_dialog_layout = 2130968727;
        public static final int dialog_update_version = 2130968749;
        public static final int load_more = 2130968815;
        public static final int refresh_head = 2130968836;
        public static final int toolbar = 2130968847;
        public static final int top = 2130968848;
        public static final int wait_dialog_layout = 2130968853;
    }

    public static final class string {
        public static final int action_settings = 2131230746;
        public static final int app_name = 2131230755;
        public static final int hello_world = 2131230858;
        public static final int load_fail = 2131230865;
        public static final int load_succeed = 2131230866;
        public static final int loading = 2131230867;
        public static final int negative = 2131230889;
        public static final int positive = 2131230934;
        public static final int pull_to_refresh = 2131230939;
        public static final int pullup_to_load = 2131230944;
        public static final int refresh_fail = 2131230956;
        public static final int refresh_succeed = 2131230957;
        public static final int refreshing = 2131230959;
        public static final int release_to_load = 2131230969;
        public static final int release_to_refresh = 2131230970;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361797;
        public static final int AppTheme = 2131361924;
        public static final int dialog = 2131362130;
        public static final int progress_dialog = 2131362134;
    }

    public static final class anim {
        public static final int reverse_anim = 2131034126;
        public static final int rotating = 2131034127;
        public static final int zoomin = 2131034138;
        public static final int zoomout = 2131034139;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {R.attr.border_width, R.attr.border_color};
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int[] RoundImageView = {R.attr.b_width, R.attr.b_color};
        public static final int RoundImageView_b_width = 0;
        public static final int RoundImageView_b_color = 1;
        public static final int[] SegmentButton = {R.attr.segmentButtonTextPressColor, R.attr.segmentButtonTextNormalColor, R.attr.segmentButtonTextSize, R.attr.segmentButtonButtonContent};
        public static final int SegmentButton_segmentButtonTextPressColor = 0;
        public static final int SegmentButton_segmentButtonTextNormalColor = 1;
        public static final int SegmentButton_segmentButtonTextSize = 2;
        public static final int SegmentButton_segmentButtonButtonContent = 3;
        public static final int[] define_btn = {16843087, R.attr.bgcolor};
        public static final int define_btn_android_text = 0;
        public static final int define_btn_bgcolor = 1;
    }
}
