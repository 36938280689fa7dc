package com.example.newantest;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aft_sail=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background_1=0x7f020002;
        public static final int bar=0x7f020003;
        public static final int bar_fill=0x7f020004;
        public static final int bar_frame=0x7f020005;
        public static final int barrel=0x7f020006;
        public static final int below_deck_background=0x7f020007;
        public static final int below_deck_bed=0x7f020008;
        public static final int below_deck_chest=0x7f020009;
        public static final int below_deck_floor=0x7f02000a;
        public static final int below_deck_foreground_pillar=0x7f02000b;
        public static final int below_deck_ladder=0x7f02000c;
        public static final int billboard=0x7f02000d;
        public static final int blkscrn=0x7f02000e;
        public static final int bum_sheet=0x7f02000f;
        public static final int cash_sign=0x7f020010;
        public static final int character_set=0x7f020011;
        public static final int chef=0x7f020012;
        public static final int chef_cake=0x7f020013;
        public static final int chef_chili=0x7f020014;
        public static final int chef_table=0x7f020015;
        public static final int chef_thoughtbubble=0x7f020016;
        public static final int chef_thoughtbubble_fill=0x7f020017;
        public static final int chef_thoughtbubble_icons=0x7f020018;
        public static final int cloud_bank=0x7f020019;
        public static final int cloud_w_transparency_2=0x7f02001a;
        public static final int clouds_w_transparency=0x7f02001b;
        public static final int dark_overlay=0x7f02001c;
        public static final int dock=0x7f02001d;
        public static final int droid_icon=0x7f02001e;
        public static final int dude_one=0x7f02001f;
        public static final int dude_two=0x7f020020;
        public static final int finish=0x7f020021;
        public static final int finish_paper=0x7f020022;
        public static final int floor_carpeted=0x7f020023;
        public static final int fog=0x7f020024;
        public static final int fog_path=0x7f020025;
        public static final int fore_sail=0x7f020026;
        public static final int gold_bar_fill=0x7f020027;
        public static final int gold_tier_baby_paper=0x7f020028;
        public static final int gold_tier_paper=0x7f020029;
        public static final int grass=0x7f02002a;
        public static final int ground_2=0x7f02002b;
        public static final int ground_one=0x7f02002c;
        public static final int hourglass=0x7f02002d;
        public static final int hourglass_fill=0x7f02002e;
        public static final int ic_action_search=0x7f02002f;
        public static final int ic_launcher=0x7f020030;
        public static final int instructions_1=0x7f020031;
        public static final int instructions_2=0x7f020032;
        public static final int invisibility_icon=0x7f020033;
        public static final int item_glow=0x7f020034;
        public static final int jimmy=0x7f020035;
        public static final int le_controls=0x7f020036;
        public static final int le_golden_barrel=0x7f020037;
        public static final int lman=0x7f020038;
        public static final int moving_bag=0x7f020039;
        public static final int normal_building=0x7f02003a;
        public static final int other_sign=0x7f02003b;
        public static final int ouya_icon=0x7f02003c;
        public static final int picket_fence=0x7f02003d;
        public static final int player_feedback=0x7f02003e;
        public static final int pop_up=0x7f02003f;
        public static final int press_o_to_start=0x7f020040;
        public static final int princess_black=0x7f020041;
        public static final int princess_blonde=0x7f020042;
        public static final int scrool=0x7f020043;
        public static final int scrool_2=0x7f020044;
        public static final int sheriff=0x7f020045;
        public static final int ship_body=0x7f020046;
        public static final int sky_background_2=0x7f020047;
        public static final int stable_1=0x7f020048;
        public static final int start=0x7f020049;
        public static final int start_menu_backgroung=0x7f02004a;
        public static final int start_menu_title=0x7f02004b;
        public static final int start_screen=0x7f02004c;
        public static final int swindler=0x7f02004d;
        public static final int swindler_2=0x7f02004e;
        public static final int swindler_3=0x7f02004f;
        public static final int test_gspace=0x7f020050;
        public static final int tier_box=0x7f020051;
        public static final int tremors=0x7f020052;
        public static final int tremors_bait=0x7f020053;
        public static final int tremors_hole=0x7f020054;
        public static final int wagon=0x7f020055;
        public static final int wanted_sign=0x7f020056;
        public static final int wheel_mount=0x7f020057;
        public static final int wings=0x7f020058;
        public static final int worm_overlay=0x7f020059;
        public static final int written_sign=0x7f02005a;
    }
    public static final class id {
        public static final int button1=0x7f080002;
        public static final int editText1=0x7f080001;
        public static final int lucidView1=0x7f080000;
        public static final int menu_settings=0x7f080004;
        public static final int textView1=0x7f080003;
    }
    public static final class layout {
        public static final int activity_display_message=0x7f030000;
        public static final int activity_main=0x7f030001;
    }
    public static final class menu {
        public static final int activity_display_message=0x7f070000;
        public static final int activity_main=0x7f070001;
    }
    public static final class raw {
        public static final int bag_poof=0x7f040000;
        public static final int barrel_thud=0x7f040001;
        public static final int clock_faster=0x7f040002;
        public static final int clock_slower=0x7f040003;
        public static final int finish_music=0x7f040004;
        public static final int footsteps=0x7f040005;
        public static final int gameplay=0x7f040006;
        public static final int gold_collect=0x7f040007;
        public static final int ground_rumble=0x7f040008;
        public static final int scream_muffled_1=0x7f040009;
        public static final int scream_muffled_2=0x7f04000a;
        public static final int start=0x7f04000b;
        public static final int swindler_audio=0x7f04000c;
        public static final int swindler_audio2=0x7f04000d;
        public static final int trumpet_fanfare=0x7f04000e;
        public static final int worm_scream=0x7f04000f;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int button_name=0x7f050004;
        public static final int default_fill_text=0x7f050005;
        public static final int game_name=0x7f050008;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int text_value=0x7f050006;
        public static final int title_activity_display_message=0x7f050007;
        public static final int title_activity_main=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
