package wait.what.internetbooster;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int font_large=0x7f040002;
        public static final int font_small=0x7f040003;
        public static final int font_tabs=0x7f040004;
        public static final int font_temp=0x7f040005;
        public static final int font_temp_green=0x7f040006;
        public static final int font_time=0x7f040007;
        public static final int font_time_green=0x7f040008;
        public static final int padding_text=0x7f040009;
        public static final int padding_text_large=0x7f04000a;
    }
    public static final class drawable {
        public static final int auto_checked=0x7f020000;
        public static final int auto_unchecked=0x7f020001;
        public static final int boost=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int large_not_filled=0x7f020004;
        public static final int not_filled=0x7f020005;
        public static final int notices_checked=0x7f020006;
        public static final int notices_unchecked=0x7f020007;
        public static final int small_not_filled=0x7f020008;
    }
    public static final class id {
        public static final int accept=0x7f08001a;
        public static final int action_settings=0x7f080024;
        public static final int another_cool_app_btn=0x7f08001d;
        public static final int autoBtn=0x7f080009;
        public static final int boostBtn=0x7f08000a;
        public static final int boostTimeView=0x7f080014;
        public static final int btView=0x7f080013;
        public static final int decline=0x7f080019;
        public static final int dlView=0x7f08000e;
        public static final int downloadView=0x7f08000f;
        public static final int freeView=0x7f080002;
        public static final int i_love_it=0x7f08001b;
        public static final int iconImageView=0x7f080003;
        public static final int imageView=0x7f080016;
        public static final int imageView1=0x7f08000c;
        public static final int imageView2=0x7f080000;
        public static final int imageView3=0x7f080006;
        public static final int maybe_later=0x7f08001c;
        public static final int noticesBtn=0x7f08000b;
        public static final int okButton=0x7f080015;
        public static final int percentageMemView=0x7f080004;
        public static final int percentageView=0x7f080005;
        public static final int pingView=0x7f080001;
        public static final int pngView=0x7f080012;
        public static final int scrollView1=0x7f080018;
        public static final int tapcontext_application_icon_image_view=0x7f080023;
        public static final int tapcontext_background_view=0x7f08001e;
        public static final int tapcontext_content_text_view=0x7f080022;
        public static final int tapcontext_extra_content_text_view=0x7f080021;
        public static final int tapcontext_icon_image_view=0x7f08001f;
        public static final int tapcontext_title_text_view=0x7f080020;
        public static final int textView=0x7f080017;
        public static final int textView1=0x7f08000d;
        public static final int ulView=0x7f080010;
        public static final int uploadView=0x7f080011;
        public static final int usedMemView=0x7f080007;
        public static final int usedView=0x7f080008;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int boost_dialog=0x7f030001;
        public static final int eula=0x7f030002;
        public static final int rate_dialog=0x7f030003;
        public static final int tapcontext_notification_layout=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int another_cool_app_btn=0x7f050008;
        public static final int app_name=0x7f050000;
        public static final int booster_rating=0x7f050003;
        public static final int hello_world=0x7f050002;
        public static final int i_love_it_button=0x7f050005;
        public static final int rating_dialog_text=0x7f050004;
        public static final int needs_work_button=0x7f050006;
        public static final int maybe_later_button=0x7f050007;
        public static final int terms_conditions=0x7f050009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int grayButton=0x7f060003;
        public static final int greenButton=0x7f060002;
    }
}
