/*
 * Maps each mipmap image resource of the app to an int ID that Java code passes to Android
 * resource calls in place of a file name. Every value uses the Android resource ID layout
 * 0xPPTTEEEE: package byte 0x7f, a type byte of 0x10 shared by the whole table, and a 16-bit entry
 * index. Entries run upward from 0 in name order, one per constant, so a field's value follows
 * from its position in the sorted list of names.
 */
package com.lanterix.club;

/**
 * The class is final and has only static fields, so it works as a namespace of constants. Each
 * field is a static final int set to a literal, so javac copies the value into every class that
 * reads it instead of loading it at run time. A changed value therefore reaches callers only after
 * they are recompiled too.
 */
public final class R$mipmap {
    /**
     * Entry 0: 0x7f100000 splits into package 0x7f, type 0x10 and entry 0x0000. Each following
     * field is the previous value plus one, with no gaps, up to word_icon = 0x7f100115, so the
     * table holds 0x116 = 278 IDs.
     */
    public static final int about_icon = 0x7f100000;
    public static final int activity = 0x7f100001;
    /**
     * Name order decides the numbers. Adding a resource whose name sorts here would push this
     * field and every later one up by one. Code that refers to the named fields keeps working, but
     * a raw number copied out of this table would then match a different image.
     */
    public static final int addess_icon = 0x7f100002;
    public static final int age_inform_icon = 0x7f100003;
    public static final int age_interact_icon = 0x7f100004;
    public static final int arrow_icon = 0x7f100005;
    public static final int arrows_up_icon = 0x7f100006;
    public static final int banner_perch_icon = 0x7f100007;
    public static final int bg_update = 0x7f100008;
    public static final int big_hui_not_like = 0x7f100009;
    public static final int black_back_icon = 0x7f10000a;
    public static final int black_plus_icon = 0x7f10000b;
    public static final int bright_like_icon = 0x7f10000c;
    /**
     * Order compares character codes, not words. c_head_icon sorts before calendar_dnwn_icon
     * because '_' (0x5f) is below 'a' (0x61), so it takes entry 0x0d between bright_like_icon
     * (0x0c) and calendar_dnwn_icon (0x0e).
     */
    public static final int c_head_icon = 0x7f10000d;
    public static final int calendar_dnwn_icon = 0x7f10000e;
    public static final int camera_icon = 0x7f10000f;
    public static final int chat_add_icon = 0x7f100010;
    public static final int chat_article_icon = 0x7f100011;
    public static final int chat_envelope_icon = 0x7f100012;
    public static final int chat_file_icon = 0x7f100013;
    public static final int chat_image_send = 0x7f100014;
    public static final int chat_img_video = 0x7f100015;
    public static final int chat_incentive_icon = 0x7f100016;
    public static final int chat_off_icon = 0x7f100017;
    public static final int chat_on_iocn = 0x7f100018;
    public static final int chat_perch_icon = 0x7f100019;
    public static final int chat_phone_icon = 0x7f10001a;
    public static final int chat_service_mine_icon = 0x7f10001b;
    public static final int chat_video_icon = 0x7f10001c;
    /**
     * A name that is a prefix of another sorts first, so clear (0x1d) comes before clear_data_icon
     * (0x1e) and clear_icon (0x1f). Between those two, 'd' (0x64) sorts below 'i' (0x69).
     */
    public static final int clear = 0x7f10001d;
    public static final int clear_data_icon = 0x7f10001e;
    public static final int clear_icon = 0x7f10001f;
    public static final int close_wither = 0x7f100020;
    public static final int comment_icon = 0x7f100021;
    public static final int compile_icon = 0x7f100022;
    public static final int copy_icon = 0x7f100023;
    public static final int coupon_dot_icon = 0x7f100024;
    public static final int coupon_icon = 0x7f100025;
    public static final int currentpath_icon = 0x7f100026;
    /**
     * The same underscore rule as c_head_icon applies here: d_down_more_icon (0x27) comes before
     * date_icon (0x28). de_back_icon (0x29) follows date_icon because 'e' is above 'a'.
     */
    public static final int d_down_more_icon = 0x7f100027;
    public static final int date_icon = 0x7f100028;
    public static final int de_back_icon = 0x7f100029;
    public static final int default_img_failed = 0x7f10002a;
    public static final int delete_icon = 0x7f10002b;
    public static final int disco_cancel_icon = 0x7f10002c;
    public static final int disco_lable_icon = 0x7f10002d;
    public static final int discovery_top_back_icon = 0x7f10002e;
    public static final int dkplayer_ic_action_replay = 0x7f10002f;
    public static final int dou_comm_icon = 0x7f100030;
    public static final int dou_like2_icon = 0x7f100031;
    public static final int dou_like_icon = 0x7f100032;
    public static final int dou_more_icon = 0x7f100033;
    public static final int drafting_box_icon = 0x7f100034;
    public static final int draw_card_icon = 0x7f100035;
    public static final int draw_center_but = 0x7f100036;
    public static final int emoji_empty = 0x7f100037;
    public static final int excel_icon = 0x7f100038;
    /**
     * The face_11 series fills entries 0x39 through 0x64, 44 IDs for the suffixes 1 to 44, in
     * string order rather than numeric order, so face_11_10 to face_11_19 come right after
     * face_11_1 at 0x39. For example, face_11_1 + 1 gives 0x7f10003a, which is face_11_10, not
     * face_11_2. Picking a face by number therefore needs the named fields or a lookup, not
     * arithmetic on face_11_1.
     */
    public static final int face_11_1 = 0x7f100039;
    public static final int face_11_10 = 0x7f10003a;
    public static final int face_11_11 = 0x7f10003b;
    public static final int face_11_12 = 0x7f10003c;
    public static final int face_11_13 = 0x7f10003d;
    public static final int face_11_14 = 0x7f10003e;
    public static final int face_11_15 = 0x7f10003f;
    public static final int face_11_16 = 0x7f100040;
    public static final int face_11_17 = 0x7f100041;
    public static final int face_11_18 = 0x7f100042;
    public static final int face_11_19 = 0x7f100043;
    /**
     * face_11_2 lands at 0x44 (entry 68), right after face_11_19 at 0x43, because the suffix "2"
     * sorts after every suffix that starts with '1'.
     */
    public static final int face_11_2 = 0x7f100044;
    public static final int face_11_20 = 0x7f100045;
    public static final int face_11_21 = 0x7f100046;
    public static final int face_11_22 = 0x7f100047;
    public static final int face_11_23 = 0x7f100048;
    public static final int face_11_24 = 0x7f100049;
    public static final int face_11_25 = 0x7f10004a;
    public static final int face_11_26 = 0x7f10004b;
    public static final int face_11_27 = 0x7f10004c;
    public static final int face_11_28 = 0x7f10004d;
    public static final int face_11_29 = 0x7f10004e;
    public static final int face_11_3 = 0x7f10004f;
    public static final int face_11_30 = 0x7f100050;
    public static final int face_11_31 = 0x7f100051;
    public static final int face_11_32 = 0x7f100052;
    public static final int face_11_33 = 0x7f100053;
    public static final int face_11_34 = 0x7f100054;
    public static final int face_11_35 = 0x7f100055;
    public static final int face_11_36 = 0x7f100056;
    public static final int face_11_37 = 0x7f100057;
    public static final int face_11_38 = 0x7f100058;
    public static final int face_11_39 = 0x7f100059;
    public static final int face_11_4 = 0x7f10005a;
    public static final int face_11_40 = 0x7f10005b;
    public static final int face_11_41 = 0x7f10005c;
    public static final int face_11_42 = 0x7f10005d;
    public static final int face_11_43 = 0x7f10005e;
    public static final int face_11_44 = 0x7f10005f;
    /**
     * The one-digit suffixes 5 to 9 sit at the end of the series, entries 0x60 to 0x64, because no
     * two-digit suffix starting with 5 to 9 exists up to 44.
     */
    public static final int face_11_5 = 0x7f100060;
    public static final int face_11_6 = 0x7f100061;
    public static final int face_11_7 = 0x7f100062;
    public static final int face_11_8 = 0x7f100063;
    public static final int face_11_9 = 0x7f100064;
    public static final int flexo_icon = 0x7f100065;
    public static final int frame_icon = 0x7f100066;
    public static final int general_get_back = 0x7f100067;
    public static final int goods_perch_icon = 0x7f100068;
    public static final int goods_pop_icon = 0x7f100069;
    public static final int head_perch_icon = 0x7f10006a;
    public static final int header = 0x7f10006b;
    public static final int hint_icon = 0x7f10006c;
    public static final int home_add_icon = 0x7f10006d;
    public static final int home_baner_perch_icon = 0x7f10006e;
    public static final int home_infinit_club = 0x7f10006f;
    public static final int home_pop_gallery = 0x7f100070;
    public static final int home_pop_more = 0x7f100071;
    public static final int home_pop_play = 0x7f100072;
    public static final int home_pop_star = 0x7f100073;
    public static final int home_top_down_icon = 0x7f100074;
    public static final int home_top_sign = 0x7f100075;
    public static final int hot_top_icon = 0x7f100076;
    public static final int hp_is_like = 0x7f100077;
    public static final int hp_not_like = 0x7f100078;
    public static final int hui_add = 0x7f100079;
    public static final int hui_icon = 0x7f10007a;
    public static final int hui_jian = 0x7f10007b;
    public static final int hui_right_icon = 0x7f10007c;
    public static final int hui_up_icon = 0x7f10007d;
    /**
     * The ic_ names take entries 0x7e to 0x82, ahead of the ico_ names, because at the third
     * character '_' (0x5f) is below 'o' (0x6f).
     */
    public static final int ic_audio = 0x7f10007e;
    public static final int ic_back_default = 0x7f10007f;
    public static final int ic_dog = 0x7f100080;
    public static final int ic_launcher = 0x7f100081;
    public static final int ic_title_close = 0x7f100082;
    /**
     * ico_dialogx_error, ico_dialogx_success and ico_dialogx_warning take 0x83 to 0x85, just
     * before icon at 0x86, because at the fourth character '_' (0x5f) is below 'n' (0x6e).
     */
    public static final int ico_dialogx_error = 0x7f100083;
    public static final int ico_dialogx_success = 0x7f100084;
    public static final int ico_dialogx_warning = 0x7f100085;
    /**
     * icon (0x86) precedes icon1 (0x87), which precedes icon_back_return (0x88). The shorter
     * prefix sorts first, and '1' (0x31) is below '_' (0x5f).
     */
    public static final int icon = 0x7f100086;
    public static final int icon1 = 0x7f100087;
    public static final int icon_back_return = 0x7f100088;
    public static final int icon_brush = 0x7f100089;
    public static final int icon_clock = 0x7f10008a;
    public static final int icon_coupon_item_back = 0x7f10008b;
    public static final int icon_default = 0x7f10008c;
    public static final int icon_emoji_del = 0x7f10008d;
    public static final int icon_facebook = 0x7f10008e;
    public static final int icon_home = 0x7f10008f;
    /**
     * A _select variant takes the entry right after its base name when no other name sorts between
     * them, since the base is a prefix of it. Examples are icon_home at 0x8f and icon_home_select
     * at 0x90, and the same holds for icon_store and icon_voo.
     */
    public static final int icon_home_select = 0x7f100090;
    public static final int icon_instagram = 0x7f100091;
    public static final int icon_left = 0x7f100092;
    public static final int icon_light = 0x7f100093;
    public static final int icon_my = 0x7f100094;
    public static final int icon_my_coupon = 0x7f100095;
    /**
     * icon_my_select sits at 0x96, two after icon_my at 0x94, because icon_my_coupon ('c' below
     * 's') sorts between them.
     */
    public static final int icon_my_select = 0x7f100096;
    public static final int icon_navigation = 0x7f100097;
    public static final int icon_no_audit = 0x7f100098;
    public static final int icon_not_data = 0x7f100099;
    public static final int icon_phone = 0x7f10009a;
    public static final int icon_play = 0x7f10009b;
    public static final int icon_post_article = 0x7f10009c;
    public static final int icon_post_event = 0x7f10009d;
    public static final int icon_post_gopost = 0x7f10009e;
    public static final int icon_post_video = 0x7f10009f;
    public static final int icon_qr_back = 0x7f1000a0;
    public static final int icon_return_left = 0x7f1000a1;
    public static final int icon_right = 0x7f1000a2;
    public static final int icon_search = 0x7f1000a3;
    public static final int icon_select_img = 0x7f1000a4;
    public static final int icon_sign_back = 0x7f1000a5;
    public static final int icon_site = 0x7f1000a6;
    public static final int icon_store = 0x7f1000a7;
    public static final int icon_store_select = 0x7f1000a8;
    public static final int icon_tick = 0x7f1000a9;
    public static final int icon_tiktok = 0x7f1000aa;
    public static final int icon_twitter = 0x7f1000ab;
    public static final int icon_voo = 0x7f1000ac;
    public static final int icon_voo_select = 0x7f1000ad;
    public static final int icon_website = 0x7f1000ae;
    /**
     * These four IDs, 0xaf to 0xb2, are ordered by the text after the shared prefix:
     * multi_selection, non_multi_select, non_select, selection.
     */
    public static final int img_dialogx_bottom_menu_material_item_multi_selection = 0x7f1000af;
    public static final int img_dialogx_bottom_menu_material_item_non_multi_select = 0x7f1000b0;
    public static final int img_dialogx_bottom_menu_material_item_non_select = 0x7f1000b1;
    public static final int img_dialogx_bottom_menu_material_item_selection = 0x7f1000b2;
    public static final int img_drawable_down = 0x7f1000b3;
    public static final int indicator_icon = 0x7f1000b4;
    public static final int initialization_icon = 0x7f1000b5;
    public static final int issue_icon = 0x7f1000b6;
    public static final int lamplight_one_icon = 0x7f1000b7;
    public static final int language_select_cion = 0x7f1000b8;
    public static final int liang_add = 0x7f1000b9;
    public static final int liang_icon = 0x7f1000ba;
    public static final int liang_jian = 0x7f1000bb;
    public static final int liang_left_icon = 0x7f1000bc;
    public static final int liang_right_icon = 0x7f1000bd;
    public static final int lib_update_app_close = 0x7f1000be;
    public static final int little_likes_icon = 0x7f1000bf;
    public static final int little_likes_not_icon = 0x7f1000c0;
    public static final int location_icon = 0x7f1000c1;
    public static final int login_area_icon = 0x7f1000c2;
    public static final int login_top_back = 0x7f1000c3;
    public static final int message_clear_icon = 0x7f1000c4;
    public static final int message_top_icon = 0x7f1000c5;
    public static final int mine_back_icon = 0x7f1000c6;
    public static final int mine_set_icon = 0x7f1000c7;
    public static final int minus_icon = 0x7f1000c8;
    public static final int more_icon = 0x7f1000c9;
    public static final int more_right_icon = 0x7f1000ca;
    public static final int mute_icon = 0x7f1000cb;
    public static final int mutiple_perch_icon = 0x7f1000cc;
    public static final int my_circles_icon = 0x7f1000cd;
    public static final int network_icon = 0x7f1000ce;
    public static final int not_attention_icon = 0x7f1000cf;
    public static final int not_comment_icon = 0x7f1000d0;
    public static final int not_like_icon = 0x7f1000d1;
    public static final int not_search_icon = 0x7f1000d2;
    public static final int not_sign_icon = 0x7f1000d3;
    public static final int open = 0x7f1000d4;
    public static final int pager_img = 0x7f1000d5;
    public static final int pager_slice = 0x7f1000d6;
    public static final int pager_video = 0x7f1000d7;
    public static final int pdf_icon = 0x7f1000d8;
    public static final int person_back_top_icon = 0x7f1000d9;
    public static final int person_top_card_icon = 0x7f1000da;
    public static final int photos_add = 0x7f1000db;
    public static final int photos_de_cion = 0x7f1000dc;
    public static final int pic_slogan = 0x7f1000dd;
    public static final int placeholder_icon = 0x7f1000de;
    public static final int plus_icon = 0x7f1000df;
    public static final int post_add_img = 0x7f1000e0;
    public static final int post_back = 0x7f1000e1;
    public static final int post_canter = 0x7f1000e2;
    public static final int post_circle = 0x7f1000e3;
    public static final int post_location = 0x7f1000e4;
    public static final int post_reduce = 0x7f1000e5;
    public static final int post_spread = 0x7f1000e6;
    public static final int ppt_icon = 0x7f1000e7;
    public static final int pro_jiantou_icon = 0x7f1000e8;
    public static final int property_icon = 0x7f1000e9;
    public static final int pu_img_icon = 0x7f1000ea;
    public static final int pu_video_icom = 0x7f1000eb;
    public static final int raffle_bright_icon = 0x7f1000ec;
    public static final int raffle_dead_icon = 0x7f1000ed;
    public static final int ratio_pop_icon = 0x7f1000ee;
    public static final int rectangle_icon = 0x7f1000ef;
    public static final int redact_icon = 0x7f1000f0;
    public static final int set_icon = 0x7f1000f1;
    public static final int set_init_head_icon = 0x7f1000f2;
    public static final int set_init_icon = 0x7f1000f3;
    public static final int share_with_icon = 0x7f1000f4;
    public static final int shipped_img_icon = 0x7f1000f5;
    public static final int shop_perch_icon = 0x7f1000f6;
    public static final int shop_up_icon = 0x7f1000f7;
    public static final int show_icon = 0x7f1000f8;
    public static final int shut = 0x7f1000f9;
    public static final int sign_finish_icon = 0x7f1000fa;
    public static final int sign_pop_icon = 0x7f1000fb;
    public static final int sign_top_icon = 0x7f1000fc;
    public static final int site_icon = 0x7f1000fd;
    public static final int splash_icon = 0x7f1000fe;
    public static final int square_perch_icon = 0x7f1000ff;
    /**
     * Entry 0xff (square_perch_icon) plus one carries into the upper byte of the 16-bit entry
     * field: 0x7f1000ff + 1 = 0x7f100100, which is entry 256. The type byte stays 0x10, so entries
     * past 255 stay in the same type.
     */
    public static final int successfully_icon = 0x7f100100;
    public static final int survey_icon = 0x7f100101;
    public static final int suspend_icon = 0x7f100102;
    public static final int time_icon = 0x7f100103;
    /**
     * top_6 (0x104) comes before tourist_but_icon (0x105) because at the third character 'p'
     * (0x70) is below 'u' (0x75); the digit is never compared.
     */
    public static final int top_6 = 0x7f100104;
    public static final int tourist_but_icon = 0x7f100105;
    public static final int tourist_mode_icon = 0x7f100106;
    public static final int transmit_icon = 0x7f100107;
    public static final int trumpet_iocn = 0x7f100108;
    public static final int turn_card_icom = 0x7f100109;
    public static final int user_icon = 0x7f10010a;
    public static final int vcoin_icon = 0x7f10010b;
    public static final int vcoins_gift_icon = 0x7f10010c;
    public static final int vcoins_money_icon = 0x7f10010d;
    public static final int vcoins_top_icon = 0x7f10010e;
    public static final int version_update = 0x7f10010f;
    public static final int video_play_icon = 0x7f100110;
    public static final int wanwan_icon = 0x7f100111;
    public static final int warning_icon = 0x7f100112;
    public static final int we_icon = 0x7f100113;
    public static final int winning_icon = 0x7f100114;
    /**
     * This is the last entry, 0x115 = 277, the 278th ID. A new name that sorts after word_icon
     * would take 0x7f100116 without moving any existing value.
     */
    public static final int word_icon = 0x7f100115;

    /**
     * The private constructor means no instance can be created, and because the class is final, no
     * subclass can add one. Callers only read the static fields.
     */
    private R$mipmap() {
    }
}
