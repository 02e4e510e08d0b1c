package com.caltefen.jar;

public final class R {
    public static final class anim {
        public static final int reverse_anim=0x7f05000e;
        public static final int rotating=0x7f05000f;
        public static final int zoomin=0x7f05001a;
        public static final int zoomout=0x7f05001b;
    }
    public static final class attr {
        public static final int b_color=0x7f010078;
        public static final int b_width=0x7f010077;
        public static final int bgcolor=0x7f010133;
        public static final int border_color=0x7f01002d;
        public static final int border_width=0x7f01002c;
        public static final int segmentButtonButtonContent=0x7f01008b;
        public static final int segmentButtonTextNormalColor=0x7f010089;
        public static final int segmentButtonTextPressColor=0x7f010088;
        public static final int segmentButtonTextSize=0x7f01008a;
    }
    public static final class color {
        public static final int black=0x7f0d000d;
        public static final int button_bg_color=0x7f0d0015;
        public static final int gray=0x7f0d002d;
        public static final int light_blue=0x7f0d0035;
        public static final int red=0x7f0d004c;
        public static final int text_title=0x7f0d005c;
        public static final int theme_bg_color=0x7f0d005d;
        public static final int theme_color=0x7f0d005e;
        public static final int warning_msg_color=0x7f0d006f;
        public static final int white=0x7f0d0070;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070018;
        public static final int activity_vertical_margin=0x7f07004d;
    }
    public static final class drawable {
        public static final int back=0x7f020045;
        public static final int bottom_arrow=0x7f02004d;
        public static final int check_left_btn=0x7f020052;
        public static final int check_right_btn=0x7f020053;
        public static final int dialog_bg=0x7f020057;
        public static final int ic_launcher=0x7f02005d;
        public static final int ic_loading_bg=0x7f02005e;
        public static final int ic_loading_white_01=0x7f02005f;
        public static final int ic_loading_white_02=0x7f020060;
        public static final int ic_loading_white_03=0x7f020061;
        public static final int ic_loading_white_04=0x7f020062;
        public static final int ic_loading_white_05=0x7f020063;
        public static final int ic_loading_white_06=0x7f020064;
        public static final int ic_loading_white_07=0x7f020065;
        public static final int ic_loading_white_08=0x7f020066;
        public static final int ic_loading_white_09=0x7f020067;
        public static final int ic_loading_white_10=0x7f020068;
        public static final int ic_loading_white_11=0x7f020069;
        public static final int ic_loading_white_12=0x7f02006a;
        public static final int left_btn=0x7f020071;
        public static final int left_btn_select=0x7f020072;
        public static final int load_failed=0x7f020073;
        public static final int load_succeed=0x7f020074;
        public static final int loading=0x7f020075;
        public static final int progress_drawable_white=0x7f02007f;
        public static final int pull_icon_big=0x7f020081;
        public static final int pull_new_icon=0x7f020082;
        public static final int pullup_icon_big=0x7f020083;
        public static final int refresh_failed=0x7f020085;
        public static final int refresh_new_succeed=0x7f020086;
        public static final int refresh_succeed=0x7f020087;
        public static final int refreshing=0x7f020088;
        public static final int right_btn=0x7f020089;
        public static final int right_btn_select=0x7f02008a;
        public static final int search_small=0x7f02008d;
        public static final int segment_left_normal=0x7f02008e;
        public static final int segment_left_press=0x7f02008f;
        public static final int segment_middle_normal=0x7f020090;
        public static final int segment_middle_press=0x7f020091;
        public static final int segment_right_normal=0x7f020092;
        public static final int segment_right_press=0x7f020093;
        public static final int segment_sigle=0x7f020094;
        public static final int shape_dialog_collect_sucess_bg=0x7f0200b2;
        public static final int shape_searchbar_bg=0x7f0200c6;
        public static final int shape_searchbar_bg1=0x7f0200c7;
        public static final int waiting_dialog_bg=0x7f0200d9;
    }
    public static final class id {
        public static final int actionbar_title=0x7f0e00b1;
        public static final int dialog_cancel=0x7f0e043d;
        public static final int dialog_detail=0x7f0e043c;
        public static final int dialog_ok=0x7f0e043e;
        public static final int dialog_title=0x7f0e043a;
        public static final int head_view=0x7f0e054a;
        public static final int id_tv_loadingmsg=0x7f0e0560;
        public static final int imageView=0x7f0e00d1;
        public static final int iv_arrow_bottom=0x7f0e00b2;
        public static final int layout=0x7f0e0437;
        public static final int loading_icon=0x7f0e0520;
        public static final int loadmore_view=0x7f0e051d;
        public static final int loadstate_iv=0x7f0e0521;
        public static final int loadstate_tv=0x7f0e051f;
        public static final int pull_icon=0x7f0e054b;
        public static final int pullup_icon=0x7f0e051e;
        public static final int refreshing_icon=0x7f0e054d;
        public static final int rl_actionbar_title=0x7f0e00b0;
        public static final int search=0x7f0e00b3;
        public static final int state_iv=0x7f0e054e;
        public static final int state_tv=0x7f0e054c;
        public static final int title_divider=0x7f0e043b;
        public static final int toolbar=0x7f0e00e4;
        public static final int top_bg=0x7f0e0146;
        public static final int tv_title=0x7f0e00d2;
    }
    public static final class layout {
        public static final int actionbar_layout=0x7f040024;
        public static final int actionbar_layout_with_searchbar=0x7f040025;
        public static final int custom_dialog_layout=0x7f040097;
        public static final int dialog_update_version=0x7f0400ad;
        public static final int load_more=0x7f0400ef;
        public static final int refresh_head=0x7f040104;
        public static final int toolbar=0x7f04010f;
        public static final int top=0x7f040110;
        public static final int wait_dialog_layout=0x7f040115;
    }
    public static final class string {
        public static final int app_name=0x7f080023;
        public static final int load_fail=0x7f080091;
        public static final int load_succeed=0x7f080092;
        public static final int loading=0x7f080093;
        public static final int negative=0x7f0800a9;
        public static final int positive=0x7f0800d6;
        public static final int pull_to_refresh=0x7f0800db;
        public static final int pullup_to_load=0x7f0800e0;
        public static final int refresh_fail=0x7f0800ec;
        public static final int refresh_succeed=0x7f0800ed;
        public static final int refreshing=0x7f0800ef;
        public static final int release_to_load=0x7f0800f9;
        public static final int release_to_refresh=0x7f0800fa;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0005;
        public static final int AppTheme=0x7f0a0084;
        public static final int dialog=0x7f0a0152;
        public static final int progress_dialog=0x7f0a0156;
    }
    public static final class styleable {
        public static final int[] CircleImageView=new int[]{R.attr.border_width, R.attr.border_color};
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
        public static final int[] RoundImageView=new int[]{R.attr.b_width, R.attr.b_color};
        public static final int RoundImageView_b_color=1;
        public static final int RoundImageView_b_width=0;
        public static final int[] SegmentButton=new int[]{R.attr.segmentButtonTextPressColor, R.attr.segmentButtonTextNormalColor, R.attr.segmentButtonTextSize, R.attr.segmentButtonButtonContent};
        public static final int SegmentButton_segmentButtonButtonContent=3;
        public static final int SegmentButton_segmentButtonTextNormalColor=1;
        public static final int SegmentButton_segmentButtonTextPressColor=0;
        public static final int SegmentButton_segmentButtonTextSize=2;
        public static final int[] define_btn=new int[]{16843087, R.attr.bgcolor};
        public static final int define_btn_android_text=0;
        public static final int define_btn_bgcolor=1;
    }
}
