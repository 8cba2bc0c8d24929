/*
 * Holds one int constant per drawable resource, so calling code can name an image, shape or
 * selector by field instead of by a raw number and pass it to Android calls that take a drawable
 * resource ID. The class has no methods and no mutable state, so nothing needs to be called or set
 * up first, in any order. Each value keeps the same upper half, 0x7f02, and its low half counts up
 * by one from 0x0000, following the ASCII order of the field names. Because every field is a
 * static final int with a constant initializer, Java copies the value into each class that reads
 * it at compile time.
 */
package com.soltelor.center;

/**
 * Only static constants live here, so an instance would carry no state; code reads the fields
 * through the class name. The constants have no link to one another at run time, and the only
 * structure among them is the shared upper half and the running low half.
 */
public final class R$drawable {
    /**
     * The value at zero-based position n in this list is 0x7f020000 + n. This first entry has low
     * half 0x0000, and the next one is 0x0001. For example, the 96th field, logo_dropbox, has n =
     * 95 = 0x5f, which gives 0x7f02005f.
     */
    public static final int addbook_a = 0x7f020000;
    public static final int addbook_r = 0x7f020001;
    /**
     * A value here only works if it matches the entry with the same number in the resource table
     * packaged with the app. A number that differs from that table resolves to a different
     * drawable or to none.
     */
    public static final int app_icon = 0x7f020002;
    public static final int arrowright = 0x7f020003;
    public static final int ask_boy = 0x7f020004;
    public static final int ask_btnask = 0x7f020005;
    public static final int ask_chatwith = 0x7f020006;
    public static final int ask_close = 0x7f020007;
    public static final int ask_down = 0x7f020008;
    public static final int ask_icon_ask = 0x7f020009;
    public static final int ask_icon_right = 0x7f02000a;
    public static final int ask_send_key = 0x7f02000b;
    public static final int ask_send_voice = 0x7f02000c;
    public static final int ask_tips = 0x7f02000d;
    public static final int ask_upicon = 0x7f02000e;
    /**
     * Pairs whose names differ only by a suffix, such as the _chd and _unc pair here, are separate
     * IDs. Picking one of them, or the state they stand for, happens in the calling code and not
     * in this class.
     */
    public static final int auth_follow_cb_chd = 0x7f02000f;
    public static final int auth_follow_cb_unc = 0x7f020010;
    public static final int auth_title_back = 0x7f020011;
    public static final int bg_gdv_shadow = 0x7f020012;
    public static final int bg_shadow = 0x7f020013;
    public static final int bl_icon = 0x7f020014;
    /**
     * Under ASCII ordering, a bare name sorts before the same name with a digit appended. That is
     * why bl_icon, at 0x7f020014, comes before bl_icon1 through bl_icon6, which run from
     * 0x7f020015 to 0x7f02001a.
     */
    public static final int bl_icon1 = 0x7f020015;
    public static final int bl_icon2 = 0x7f020016;
    public static final int bl_icon3 = 0x7f020017;
    public static final int bl_icon4 = 0x7f020018;
    public static final int bl_icon5 = 0x7f020019;
    public static final int bl_icon6 = 0x7f02001a;
    public static final int blue_point = 0x7f02001b;
    public static final int book_a = 0x7f02001c;
    public static final int book_cateicon = 0x7f02001d;
    public static final int book_notext = 0x7f02001e;
    public static final int book_r = 0x7f02001f;
    public static final int bs_icon_cale = 0x7f020020;
    public static final int bs_icon_call = 0x7f020021;
    public static final int bs_icon_map = 0x7f020022;
    public static final int bs_icon_search = 0x7f020023;
    public static final int btn_back_nor = 0x7f020024;
    public static final int chatbg = 0x7f020025;
    public static final int chatme = 0x7f020026;
    public static final int chatmeto = 0x7f020027;
    public static final int chatoutbg = 0x7f020028;
    /**
     * Because these are compile-time constants, they can be used as case labels in a switch. A
     * class compiled against an older value keeps that old number until it is rebuilt.
     */
    public static final int checked = 0x7f020029;
    public static final int choose = 0x7f02002a;
    public static final int choose_current = 0x7f02002b;
    public static final int classic_platform_corners_bg = 0x7f02002c;
    public static final int closed_icon = 0x7f02002d;
    public static final int comment_tx = 0x7f02002e;
    public static final int default_ptr_flip = 0x7f02002f;
    public static final int default_ptr_rotate = 0x7f020030;
    public static final int detail_icon_back = 0x7f020031;
    public static final int detail_icon_collect = 0x7f020032;
    public static final int detail_icon_comment = 0x7f020033;
    public static final int detail_icon_more = 0x7f020034;
    public static final int detail_icon_write = 0x7f020035;
    /**
     * The two dialog_bocop entries are spelled differently in their second word. A reference must
     * match each field name exactly, and renaming a field here breaks every reader that uses the
     * old name.
     */
    public static final int dialog_bocop_loading_rotate_anim_img = 0x7f020036;
    public static final int dialog_bocop_loaing_bg = 0x7f020037;
    public static final int dialog_et_bg = 0x7f020038;
    public static final int down_arrow = 0x7f020039;
    public static final int edittext_back = 0x7f02003a;
    public static final int et_bg = 0x7f02003b;
    public static final int fp_icon1 = 0x7f02003c;
    public static final int fp_icon2 = 0x7f02003d;
    public static final int fp_icon3 = 0x7f02003e;
    public static final int fpcxbg_6p = 0x7f02003f;
    public static final int grey = 0x7f020040;
    public static final int ic_launcher = 0x7f020041;
    public static final int icon_click = 0x7f020042;
    public static final int icon_comment = 0x7f020043;
    public static final int icon_marka = 0x7f020044;
    public static final int img_cancel = 0x7f020045;
    public static final int index_hotproblem = 0x7f020046;
    public static final int index_icon_h = 0x7f020047;
    public static final int index_icon_r = 0x7f020048;
    public static final int index_icon_say = 0x7f020049;
    public static final int index_icon_search = 0x7f02004a;
    public static final int index_logo = 0x7f02004b;
    public static final int index_logo2 = 0x7f02004c;
    public static final int index_playicon = 0x7f02004d;
    /**
     * The index_point and index_point_selected pair follows a pattern seen throughout the list. A
     * base name and its suffixed form sit next to each other, so the suffixed value is the base
     * value plus one, here 0x7f02004e and 0x7f02004f.
     */
    public static final int index_point = 0x7f02004e;
    public static final int index_point_selected = 0x7f02004f;
    public static final int index_school = 0x7f020050;
    public static final int indexbg = 0x7f020051;
    public static final int indicator_arrow = 0x7f020052;
    public static final int indicator_bg_bottom = 0x7f020053;
    public static final int indicator_bg_top = 0x7f020054;
    public static final int invalid_compelety = 0x7f020055;
    public static final int invalid_partly = 0x7f020056;
    public static final int l = 0x7f020057;
    public static final int lb1 = 0x7f020058;
    public static final int lb2 = 0x7f020059;
    public static final int light_blue_point = 0x7f02005a;
    public static final int login_in = 0x7f02005b;
    /**
     * The logo_ entries form one run of 40 fields, from 0x7f02005c to 0x7f020083. The run stays
     * contiguous because no other name sorts between "logo_a" and "logo_y".
     */
    public static final int logo_alipay = 0x7f02005c;
    public static final int logo_bluetooth = 0x7f02005d;
    public static final int logo_douban = 0x7f02005e;
    public static final int logo_dropbox = 0x7f02005f;
    public static final int logo_email = 0x7f020060;
    public static final int logo_evernote = 0x7f020061;
    public static final int logo_facebook = 0x7f020062;
    public static final int logo_facebookmessenger = 0x7f020063;
    public static final int logo_flickr = 0x7f020064;
    public static final int logo_foursquare = 0x7f020065;
    public static final int logo_googleplus = 0x7f020066;
    public static final int logo_instagram = 0x7f020067;
    public static final int logo_instapaper = 0x7f020068;
    public static final int logo_kaixin = 0x7f020069;
    public static final int logo_kakaostory = 0x7f02006a;
    public static final int logo_kakaotalk = 0x7f02006b;
    public static final int logo_laiwang = 0x7f02006c;
    public static final int logo_laiwangmoments = 0x7f02006d;
    public static final int logo_line = 0x7f02006e;
    public static final int logo_linkedin = 0x7f02006f;
    public static final int logo_mingdao = 0x7f020070;
    public static final int logo_pinterest = 0x7f020071;
    public static final int logo_pocket = 0x7f020072;
    public static final int logo_qq = 0x7f020073;
    public static final int logo_qzone = 0x7f020074;
    public static final int logo_renren = 0x7f020075;
    public static final int logo_shortmessage = 0x7f020076;
    public static final int logo_sinaweibo = 0x7f020077;
    public static final int logo_sohusuishenkan = 0x7f020078;
    public static final int logo_tencentweibo = 0x7f020079;
    public static final int logo_tumblr = 0x7f02007a;
    public static final int logo_twitter = 0x7f02007b;
    public static final int logo_vkontakte = 0x7f02007c;
    public static final int logo_wechat = 0x7f02007d;
    public static final int logo_wechatfavorite = 0x7f02007e;
    public static final int logo_wechatmoments = 0x7f02007f;
    public static final int logo_whatsapp = 0x7f020080;
    public static final int logo_yixin = 0x7f020081;
    public static final int logo_yixinmoments = 0x7f020082;
    public static final int logo_youdao = 0x7f020083;
    /**
     * logregbottom follows the last logo_ entry because '_' (0x5f) sorts before 'r' (0x72). That
     * comparison puts "logo_" ahead of "logr", even though the words look alike.
     */
    public static final int logregbottom = 0x7f020084;
    public static final int msg_login = 0x7f020085;
    public static final int nashui = 0x7f020086;
    public static final int navtionbar_back = 0x7f020087;
    public static final int navtionbar_book = 0x7f020088;
    public static final int navtionbar_my = 0x7f020089;
    public static final int news = 0x7f02008a;
    public static final int news_talk_box = 0x7f02008b;
    public static final int news_talk_box2 = 0x7f02008c;
    public static final int nofoot = 0x7f02008d;
    public static final int other_login = 0x7f02008e;
    public static final int person_add = 0x7f02008f;
    public static final int person_bottom = 0x7f020090;
    public static final int person_cellect = 0x7f020091;
    public static final int person_chat = 0x7f020092;
    public static final int person_emaill = 0x7f020093;
    public static final int person_set = 0x7f020094;
    public static final int person_tx = 0x7f020095;
    public static final int pin = 0x7f020096;
    public static final int publicloading = 0x7f020097;
    public static final int qq_login = 0x7f020098;
    /**
     * The fourteen record_animate_ frames use two-digit suffixes, so name order and frame number
     * agree, running from 0x7f020099 for 01 to 0x7f0200a6 for 14. With single digits, a name
     * ending in 10 would sort before one ending in 2, and the values would come out of step with
     * the frame numbers.
     */
    public static final int record_animate_01 = 0x7f020099;
    public static final int record_animate_02 = 0x7f02009a;
    public static final int record_animate_03 = 0x7f02009b;
    public static final int record_animate_04 = 0x7f02009c;
    public static final int record_animate_05 = 0x7f02009d;
    public static final int record_animate_06 = 0x7f02009e;
    public static final int record_animate_07 = 0x7f02009f;
    public static final int record_animate_08 = 0x7f0200a0;
    public static final int record_animate_09 = 0x7f0200a1;
    public static final int record_animate_10 = 0x7f0200a2;
    public static final int record_animate_11 = 0x7f0200a3;
    public static final int record_animate_12 = 0x7f0200a4;
    public static final int record_animate_13 = 0x7f0200a5;
    public static final int record_animate_14 = 0x7f0200a6;
    /**
     * recording_animation sorts after every record_animate_ name because '_' is smaller than 'i'.
     * It therefore gets the next value, 0x7f0200a7, and is not grouped with the frames.
     */
    public static final int recording_animation = 0x7f0200a7;
    public static final int recording_btn = 0x7f0200a8;
    public static final int search_del = 0x7f0200a9;
    /**
     * The selector_ names form a contiguous run of 20 fields, from 0x7f0200aa to 0x7f0200bd. Each
     * of these is its own resource ID, separate from any plain drawable whose name it shares in
     * part, such as toolbar_ask.
     */
    public static final int selector_calendar = 0x7f0200aa;
    public static final int selector_calendar_tv = 0x7f0200ab;
    public static final int selector_checkbox = 0x7f0200ac;
    public static final int selector_checkbox_bg = 0x7f0200ad;
    public static final int selector_checkbox_collect = 0x7f0200ae;
    public static final int selector_checkbox_tv = 0x7f0200af;
    public static final int selector_detail_rdbtn = 0x7f0200b0;
    public static final int selector_detail_rdbtn_tv = 0x7f0200b1;
    public static final int selector_home_pager_gridview = 0x7f0200b2;
    public static final int selector_home_pager_gridview2 = 0x7f0200b3;
    public static final int selector_list = 0x7f0200b4;
    public static final int selector_login_btn = 0x7f0200b5;
    public static final int selector_point = 0x7f0200b6;
    public static final int selector_rdt = 0x7f0200b7;
    public static final int selector_rdt_bg = 0x7f0200b8;
    public static final int selector_tab_tv = 0x7f0200b9;
    public static final int selector_toolbar_ask = 0x7f0200ba;
    public static final int selector_toolbar_book = 0x7f0200bb;
    public static final int selector_toolbar_handle = 0x7f0200bc;
    public static final int selector_toolbar_home = 0x7f0200bd;
    public static final int shadow_bottom = 0x7f0200be;
    public static final int shadow_left = 0x7f0200bf;
    public static final int shadow_right = 0x7f0200c0;
    /**
     * The shape_ entries run from 0x7f0200c1 to 0x7f0200d1. The cricle spellings must be used
     * exactly as written when other code refers to them.
     */
    public static final int shape_cancel = 0x7f0200c1;
    public static final int shape_comment_dialog = 0x7f0200c2;
    public static final int shape_cricle = 0x7f0200c3;
    public static final int shape_cricle2 = 0x7f0200c4;
    public static final int shape_cricle3 = 0x7f0200c5;
    public static final int shape_cricle4 = 0x7f0200c6;
    public static final int shape_cricle_rect = 0x7f0200c7;
    public static final int shape_del = 0x7f0200c8;
    public static final int shape_dialog_background = 0x7f0200c9;
    public static final int shape_discuss = 0x7f0200ca;
    public static final int shape_editor = 0x7f0200cb;
    public static final int shape_heat_discuss = 0x7f0200cc;
    public static final int shape_search_gdv_item1 = 0x7f0200cd;
    public static final int shape_search_gdv_item2 = 0x7f0200ce;
    public static final int shape_search_gdv_item3 = 0x7f0200cf;
    public static final int shape_search_gdv_item4 = 0x7f0200d0;
    public static final int shape_talk_some = 0x7f0200d1;
    public static final int share = 0x7f0200d2;
    public static final int shou = 0x7f0200d3;
    /**
     * The skyblue_ entries, from 0x7f0200d4 to 0x7f020133, are a separate group from the earlier
     * logo_ fields. A name in one group does not mean the other group has a matching entry,
     * because the logo run holds 40 fields and the skyblue_logo run holds 84.
     */
    public static final int skyblue_actionbar_back_btn = 0x7f0200d4;
    public static final int skyblue_actionbar_ok_btn = 0x7f0200d5;
    public static final int skyblue_editpage_bg = 0x7f0200d6;
    public static final int skyblue_editpage_close = 0x7f0200d7;
    public static final int skyblue_editpage_divider = 0x7f0200d8;
    public static final int skyblue_editpage_image_bg = 0x7f0200d9;
    public static final int skyblue_editpage_image_remove = 0x7f0200da;
    /**
     * From here to the last skyblue_logo_ field, the names come in 42 pairs, each a plain name
     * followed at once by its _checked form. In every pair the _checked value is the plain value
     * plus one, for example 0x7f0200db and 0x7f0200dc.
     */
    public static final int skyblue_logo_alipayshare = 0x7f0200db;
    public static final int skyblue_logo_alipayshare_checked = 0x7f0200dc;
    public static final int skyblue_logo_baidutieba = 0x7f0200dd;
    public static final int skyblue_logo_baidutieba_checked = 0x7f0200de;
    public static final int skyblue_logo_bluetooth = 0x7f0200df;
    public static final int skyblue_logo_bluetooth_checked = 0x7f0200e0;
    public static final int skyblue_logo_douban = 0x7f0200e1;
    public static final int skyblue_logo_douban_checked = 0x7f0200e2;
    public static final int skyblue_logo_dropbox = 0x7f0200e3;
    public static final int skyblue_logo_dropbox_checked = 0x7f0200e4;
    public static final int skyblue_logo_email = 0x7f0200e5;
    public static final int skyblue_logo_email_checked = 0x7f0200e6;
    public static final int skyblue_logo_evernote = 0x7f0200e7;
    public static final int skyblue_logo_evernote_checked = 0x7f0200e8;
    public static final int skyblue_logo_facebook = 0x7f0200e9;
    public static final int skyblue_logo_facebook_checked = 0x7f0200ea;
    public static final int skyblue_logo_facebookmessenger = 0x7f0200eb;
    public static final int skyblue_logo_facebookmessenger_checked = 0x7f0200ec;
    public static final int skyblue_logo_flickr = 0x7f0200ed;
    public static final int skyblue_logo_flickr_checked = 0x7f0200ee;
    public static final int skyblue_logo_foursquare = 0x7f0200ef;
    public static final int skyblue_logo_foursquare_checked = 0x7f0200f0;
    public static final int skyblue_logo_googleplus = 0x7f0200f1;
    public static final int skyblue_logo_googleplus_checked = 0x7f0200f2;
    public static final int skyblue_logo_instagram = 0x7f0200f3;
    public static final int skyblue_logo_instagram_checked = 0x7f0200f4;
    public static final int skyblue_logo_instapaper = 0x7f0200f5;
    public static final int skyblue_logo_instapaper_checked = 0x7f0200f6;
    public static final int skyblue_logo_kaixin = 0x7f0200f7;
    public static final int skyblue_logo_kaixin_checked = 0x7f0200f8;
    public static final int skyblue_logo_kakaostory = 0x7f0200f9;
    public static final int skyblue_logo_kakaostory_checked = 0x7f0200fa;
    public static final int skyblue_logo_kakaotalk = 0x7f0200fb;
    public static final int skyblue_logo_kakaotalk_checked = 0x7f0200fc;
    public static final int skyblue_logo_laiwangmoments = 0x7f0200fd;
    public static final int skyblue_logo_laiwangmoments_checked = 0x7f0200fe;
    public static final int skyblue_logo_line = 0x7f0200ff;
    public static final int skyblue_logo_line_checked = 0x7f020100;
    public static final int skyblue_logo_linkedin = 0x7f020101;
    public static final int skyblue_logo_linkedin_checked = 0x7f020102;
    public static final int skyblue_logo_mingdao = 0x7f020103;
    public static final int skyblue_logo_mingdao_checked = 0x7f020104;
    public static final int skyblue_logo_neteasemicroblog = 0x7f020105;
    public static final int skyblue_logo_neteasemicroblog_checked = 0x7f020106;
    public static final int skyblue_logo_pinterest = 0x7f020107;
    public static final int skyblue_logo_pinterest_checked = 0x7f020108;
    public static final int skyblue_logo_pocket = 0x7f020109;
    public static final int skyblue_logo_pocket_checked = 0x7f02010a;
    public static final int skyblue_logo_qq = 0x7f02010b;
    public static final int skyblue_logo_qq_checked = 0x7f02010c;
    public static final int skyblue_logo_qzone = 0x7f02010d;
    public static final int skyblue_logo_qzone_checked = 0x7f02010e;
    public static final int skyblue_logo_renren = 0x7f02010f;
    public static final int skyblue_logo_renren_checked = 0x7f020110;
    public static final int skyblue_logo_shortmessage = 0x7f020111;
    public static final int skyblue_logo_shortmessage_checked = 0x7f020112;
    public static final int skyblue_logo_sinaweibo = 0x7f020113;
    public static final int skyblue_logo_sinaweibo_checked = 0x7f020114;
    public static final int skyblue_logo_sohumicroblog = 0x7f020115;
    public static final int skyblue_logo_sohumicroblog_checked = 0x7f020116;
    public static final int skyblue_logo_sohusuishenkan = 0x7f020117;
    public static final int skyblue_logo_sohusuishenkan_checked = 0x7f020118;
    public static final int skyblue_logo_tencentweibo = 0x7f020119;
    public static final int skyblue_logo_tencentweibo_checked = 0x7f02011a;
    public static final int skyblue_logo_tumblr = 0x7f02011b;
    public static final int skyblue_logo_tumblr_checked = 0x7f02011c;
    public static final int skyblue_logo_twitter = 0x7f02011d;
    public static final int skyblue_logo_twitter_checked = 0x7f02011e;
    public static final int skyblue_logo_vkontakte = 0x7f02011f;
    public static final int skyblue_logo_vkontakte_checked = 0x7f020120;
    /**
     * The _checked suffix sorts before a longer word that continues the same stem, because '_' is
     * smaller than any lowercase letter. This keeps skyblue_logo_wechat_checked, at 0x7f020122,
     * between skyblue_logo_wechat and skyblue_logo_wechatfavorite.
     */
    public static final int skyblue_logo_wechat = 0x7f020121;
    public static final int skyblue_logo_wechat_checked = 0x7f020122;
    public static final int skyblue_logo_wechatfavorite = 0x7f020123;
    public static final int skyblue_logo_wechatfavorite_checked = 0x7f020124;
    public static final int skyblue_logo_wechatmoments = 0x7f020125;
    public static final int skyblue_logo_wechatmoments_checked = 0x7f020126;
    public static final int skyblue_logo_whatsapp = 0x7f020127;
    public static final int skyblue_logo_whatsapp_checked = 0x7f020128;
    public static final int skyblue_logo_yixin = 0x7f020129;
    public static final int skyblue_logo_yixin_checked = 0x7f02012a;
    public static final int skyblue_logo_yixinmoments = 0x7f02012b;
    public static final int skyblue_logo_yixinmoments_checked = 0x7f02012c;
    public static final int skyblue_logo_youdao = 0x7f02012d;
    public static final int skyblue_logo_youdao_checked = 0x7f02012e;
    /**
     * The skyblue_platform_ fields end the skyblue group at 0x7f020133. The ssdk_ entries start
     * right after it, so the values stay in one unbroken sequence across the change of prefix.
     */
    public static final int skyblue_platform_checked = 0x7f02012f;
    public static final int skyblue_platform_checked_disabled = 0x7f020130;
    public static final int skyblue_platform_list_item = 0x7f020131;
    public static final int skyblue_platform_list_item_selected = 0x7f020132;
    public static final int skyblue_platform_list_selector = 0x7f020133;
    /**
     * The ssdk_ names run as 28 consecutive values, from 0x7f020134 to 0x7f02014f. The
     * ssdk_recomm_ subset covers low halves 0x013a to 0x014e.
     */
    public static final int ssdk_auth_title_back = 0x7f020134;
    public static final int ssdk_back_arr = 0x7f020135;
    public static final int ssdk_logo = 0x7f020136;
    public static final int ssdk_oks_ptr_ptr = 0x7f020137;
    public static final int ssdk_oks_shake_to_share_back = 0x7f020138;
    public static final int ssdk_oks_yaoyiyao = 0x7f020139;
    public static final int ssdk_recomm_back = 0x7f02013a;
    public static final int ssdk_recomm_btn_bg = 0x7f02013b;
    public static final int ssdk_recomm_def_ad_image = 0x7f02013c;
    public static final int ssdk_recomm_def_app_image = 0x7f02013d;
    public static final int ssdk_recomm_def_app_logo = 0x7f02013e;
    public static final int ssdk_recomm_def_avatar = 0x7f02013f;
    public static final int ssdk_recomm_def_plat_logo = 0x7f020140;
    public static final int ssdk_recomm_download_app = 0x7f020141;
    public static final int ssdk_recomm_friends_share_msg = 0x7f020142;
    public static final int ssdk_recomm_list_item_back = 0x7f020143;
    public static final int ssdk_recomm_list_item_back_bottom = 0x7f020144;
    public static final int ssdk_recomm_list_item_back_top = 0x7f020145;
    public static final int ssdk_recomm_list_item_mask = 0x7f020146;
    public static final int ssdk_recomm_plats_less = 0x7f020147;
    public static final int ssdk_recomm_plats_more = 0x7f020148;
    public static final int ssdk_recomm_result_back = 0x7f020149;
    /**
     * The _cn and _en variants of the share result images are four separate IDs. Deciding which
     * one to show is left to the code that reads them.
     */
    public static final int ssdk_recomm_share_fail_cn = 0x7f02014a;
    public static final int ssdk_recomm_share_fail_en = 0x7f02014b;
    public static final int ssdk_recomm_share_success_cn = 0x7f02014c;
    public static final int ssdk_recomm_share_success_en = 0x7f02014d;
    public static final int ssdk_recomm_title_back = 0x7f02014e;
    public static final int ssdk_title_div = 0x7f02014f;
    public static final int start = 0x7f020150;
    public static final int time = 0x7f020151;
    public static final int title_back = 0x7f020152;
    public static final int title_shadow = 0x7f020153;
    /**
     * The five toolbar_ pairs occupy 0x7f020154 through 0x7f02015d. In each pair the _selected
     * form is its base value plus one, for example toolbar_home at 0x7f02015a and
     * toolbar_home_selected at 0x7f02015b.
     */
    public static final int toolbar_ask = 0x7f020154;
    public static final int toolbar_ask_selected = 0x7f020155;
    public static final int toolbar_book = 0x7f020156;
    public static final int toolbar_book_selected = 0x7f020157;
    public static final int toolbar_handle = 0x7f020158;
    public static final int toolbar_handle_selected = 0x7f020159;
    public static final int toolbar_home = 0x7f02015a;
    public static final int toolbar_home_selected = 0x7f02015b;
    public static final int toolbar_my = 0x7f02015c;
    public static final int toolbar_my_selected = 0x7f02015d;
    public static final int tpl_logo = 0x7f02015e;
    public static final int tpl_title_back_arrow = 0x7f02015f;
    public static final int tunleft = 0x7f020160;
    public static final int user_icon = 0x7f020161;
    public static final int wechat_login = 0x7f020162;
    public static final int weibo_login = 0x7f020163;
    public static final int white = 0x7f020164;
    public static final int xu_xian = 0x7f020165;
    /**
     * zan_current sorts between zan and zanno because '_' is smaller than 'n'. That ordering gives
     * the four zan values 0x7f020166 through 0x7f020169 in the order they are listed.
     */
    public static final int zan = 0x7f020166;
    public static final int zan_current = 0x7f020167;
    public static final int zanno = 0x7f020168;
    /**
     * This is the last entry, with low half 0x0169, which is 361, so the class holds 362
     * constants. Code that stores one of these numbers instead of the field name depends on the
     * exact value shown here.
     */
    public static final int zanno_current = 0x7f020169;
}
