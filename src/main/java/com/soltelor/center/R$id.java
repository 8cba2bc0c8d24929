/*
 * Holds int constants that name view IDs, which the Android framework resolves at runtime, for
 * example through findViewById on an Activity or an inflated View. Every value lies between
 * 2131296256 (0x7F090000) and 2131296522 (0x7F09010A). In that form the top byte 0x7F marks the
 * app's own package, the next byte 0x09 the id resource type, and the low 16 bits the entry within
 * that type. Because each field is a static final int set to a literal, it is a compile-time
 * constant copied into every class that reads it, so a changed value only reaches callers that are
 * recompiled.
 */
package com.soltelor.center;

/**
 * Every member is static, so code reads the values by qualified name, such as R$id.gridview; an
 * instance would carry no data of its own.
 */
public final class R$id {
	/**
	 * 2131296316 is 0x7F09003C, entry 60. The numbers in this class do not follow the alphabetical
	 * order of the names, so sorting fields by name does not sort them by value.
	 */
	public static final int LinearLayout = 2131296316;
	/**
	 * LinearLayout1 (entry 0x14) and LinearLayout (0x3C) are unrelated numbers, so one id cannot
	 * be computed from another by adding its suffix. Only some neighbours happen to be
	 * consecutive, such as LinearLayout4 through LinearLayout6 at entries 0xA4, 0xA5 and 0xA6.
	 */
	public static final int LinearLayout1 = 2131296276;
	public static final int LinearLayout2 = 2131296362;
	public static final int LinearLayout3 = 2131296367;
	public static final int LinearLayout4 = 2131296420;
	public static final int LinearLayout5 = 2131296421;
	public static final int LinearLayout6 = 2131296422;
	public static final int QQ_image = 2131296399;
	/**
	 * RelativeLayout (entry 0x9F) and relativeLayout further down (0xAD) differ only in case. Java
	 * names are case-sensitive, so these are two separate ids. Passing the wrong one to
	 * findViewById finds a different view, or null if the layout lacks it.
	 */
	public static final int RelativeLayout = 2131296415;
	public static final int RelativeLayout1 = 2131296288;
	public static final int RelativeLayout2 = 2131296376;
	public static final int RelativeLayout3 = 2131296463;
	public static final int RelativeLayout4 = 2131296510;
	public static final int RelativeLayout5 = 2131296514;
	public static final int RelativeLayout6 = 2131296518;
	/**
	 * ScrollView is entry 0xA8. scroll_view (0xC4), scrollview (0x02) and scroll_vieww (0x63) are
	 * three further distinct ids, so the exact spelling used in the layout must be the one
	 * referenced here.
	 */
	public static final int ScrollView = 2131296424;
	/**
	 * View1 (entry 0x51) is not view1 (entry 0x2A). Each refers only to the view given that exact
	 * id in a layout.
	 */
	public static final int View1 = 2131296337;
	public static final int XinLang_image = 2131296398;
	public static final int aaddress_tv = 2131296409;
	public static final int about_listView = 2131296458;
	public static final int about_tv = 2131296457;
	/**
	 * At 0x7F09010A, entry 266, this is the highest value in the class. It is unrelated to
	 * R$string.action_settings (0x7F0A0070): the shared name belongs to two resource types, and
	 * neither value can stand in for the other.
	 */
	public static final int action_settings = 2131296522;
	public static final int actionbarLayout = 2131296465;
	public static final int activity_bg = 2131296459;
	public static final int address_btn = 2131296402;
	public static final int address_tv = 2131296408;
	/**
	 * all (entry 3), bottom (4), left (5), right (6) and both (7) sit in a run of low entries.
	 * They are plain ints like the rest, and findViewById with any of them returns null when the
	 * searched hierarchy has no view with that id.
	 */
	public static final int all = 2131296259;
	public static final int ask_boy_iamge = 2131296372;
	public static final int ask_chatwith_image = 2131296373;
	public static final int ask_close_image = 2131296375;
	public static final int ask_icon_ask_iamge = 2131296334;
	public static final int ask_image = 2131296335;
	public static final int ask_listView = 2131296386;
	public static final int ask_send_image = 2131296387;
	public static final int ask_tips_image = 2131296374;
	public static final int atDescTextView = 2131296477;
	public static final int atLayout = 2131296472;
	public static final int atTextView = 2131296476;
	public static final int backImageView = 2131296480;
	/**
	 * back_iamge (entry 0x2D) and back_image (0x3D) differ by one letter and are separate ids.
	 * Code must use whichever spelling the layout assigned to the view it wants.
	 */
	public static final int back_iamge = 2131296301;
	public static final int back_image = 2131296317;
	public static final int bg = 2131296412;
	public static final int bmapView = 2131296403;
	public static final int book_image = 2131296425;
	public static final int book_notext_image = 2131296430;
	public static final int both = 2131296263;
	public static final int bottom = 2131296260;
	public static final int button1 = 2131296294;
	public static final int button2 = 2131296296;
	public static final int button3 = 2131296339;
	public static final int button4 = 2131296363;
	/**
	 * button44 (entry 0x64) is its own entry and has no numeric link to button4 (0x6B).
	 */
	public static final int button44 = 2131296356;
	public static final int button5 = 2131296364;
	public static final int button6 = 2131296368;
	public static final int button7 = 2131296369;
	public static final int button8 = 2131296370;
	public static final int cancel_tv = 2131296411;
	public static final int change_tv = 2131296349;
	public static final int chatbg_iamge = 2131296371;
	public static final int checkBox = 2131296392;
	public static final int checkedImageView = 2131296485;
	public static final int click_tv = 2131296315;
	public static final int closeImageView = 2131296469;
	public static final int collect_image = 2131296321;
	/**
	 * Here comment is 2131296320 (0x7F090040, type byte 0x09). The same name in R$layout is
	 * 2130903047 (0x7F030007, type byte 0x03), so the two are different resources.
	 */
	public static final int comment = 2131296320;
	public static final int comment_image = 2131296319;
	public static final int content_listView = 2131296380;
	public static final int content_tv = 2131296310;
	public static final int del_tv = 2131296417;
	public static final int disabled = 2131296264;
	public static final int divider = 2131296470;
	public static final int editor_tv = 2131296416;
	public static final int expandableListView = 2131296377;
	public static final int finish_btn = 2131296445;
	public static final int fl_inner = 2131296434;
	public static final int flip = 2131296270;
	public static final int foot_listview = 2131296419;
	public static final int fujian_btn = 2131296327;
	public static final int gdv = 2131296287;
	public static final int gdview = 2131296348;
	public static final int gdview2 = 2131296358;
	/**
	 * gridView is entry 0xE2. The next field, gridview, is 0x7F090000, entry 0 and the lowest
	 * value in this class; the two are not interchangeable.
	 */
	public static final int gridView = 2131296482;
	public static final int gridview = 2131296256;
	public static final int hScrollView = 2131296474;
	public static final int handle_listview = 2131296423;
	public static final int head_image = 2131296306;
	public static final int heat_discuss_tv = 2131296299;
	public static final int histroy_listView = 2131296456;
	public static final int identifying_code_edt = 2131296444;
	public static final int image = 2131296340;
	public static final int imageRemoveBtn = 2131296479;
	/**
	 * imageView (entry 0xDE) and imageview (0xE7) differ only in case and refer to different
	 * views.
	 */
	public static final int imageView = 2131296478;
	public static final int imageView1 = 2131296410;
	public static final int imagesLinearLayout = 2131296475;
	public static final int imageview = 2131296487;
	public static final int index_icon_say = 2131296346;
	public static final int iv_route = 2131296272;
	public static final int iv_user_icon = 2131296494;
	public static final int job_tv = 2131296407;
	public static final int large_btn = 2131296331;
	public static final int layout = 2131296277;
	public static final int left = 2131296261;
	public static final int linearLayout1 = 2131296293;
	public static final int list = 2131296282;
	/**
	 * listView is entry 0x69, while listView1 and listView2 take the adjacent entries 0xB0 and
	 * 0xB1.
	 */
	public static final int listView = 2131296361;
	public static final int listView1 = 2131296432;
	public static final int listView2 = 2131296433;
	public static final int ll_back = 2131296501;
	public static final int ll_title_bar = 2131296492;
	public static final int loading_tv = 2131296393;
	public static final int login_btn = 2131296396;
	public static final int login_out_btn = 2131296464;
	public static final int logoImageView = 2131296483;
	public static final int mainRelLayout = 2131296466;
	public static final int manualOnly = 2131296265;
	public static final int medium_btn = 2131296330;
	public static final int minute_pv = 2131296289;
	public static final int minute_tv = 2131296290;
	public static final int more_image = 2131296322;
	public static final int more_image1 = 2131296354;
	public static final int more_image2 = 2131296360;
	public static final int more_image3 = 2131296366;
	public static final int myadd = 2131296512;
	public static final int myadd_tv = 2131296513;
	public static final int mychat = 2131296508;
	public static final int mychat_tv = 2131296509;
	public static final int mycollect = 2131296505;
	public static final int mycollect_tv = 2131296506;
	public static final int myemaill = 2131296516;
	public static final int myemaill_tv = 2131296517;
	public static final int myset = 2131296520;
	public static final int myset_tv = 2131296521;
	public static final int nameTextView = 2131296484;
	public static final int name_tv = 2131296307;
	public static final int next_image = 2131296490;
	public static final int next_tv = 2131296491;
	public static final int no_tv = 2131296311;
	public static final int nofoot_image = 2131296418;
	public static final int num_tv = 2131296309;
	public static final int okImageView = 2131296481;
	public static final int order_item_listView = 2131296427;
	public static final int order_listview = 2131296431;
	public static final int order_tv = 2131296426;
	public static final int password_again_edt = 2131296442;
	public static final int password_edt = 2131296395;
	public static final int person_add = 2131296511;
	public static final int person_cellect = 2131296504;
	public static final int person_chat = 2131296507;
	public static final int person_emaill = 2131296515;
	public static final int person_set = 2131296519;
	public static final int ph_btn = 2131296353;
	public static final int phone_edt = 2131296440;
	public static final int phone_tv = 2131296405;
	public static final int porterDuffXfermodeView = 2131296400;
	public static final int ps_btn = 2131296352;
	public static final int ptr = 2131296300;
	public static final int publish_btn = 2131296305;
	public static final int pullDownFromTop = 2131296266;
	public static final int pullFromEnd = 2131296267;
	public static final int pullFromStart = 2131296268;
	public static final int pullUpFromBottom = 2131296269;
	public static final int pull_to_refresh_image = 2131296435;
	public static final int pull_to_refresh_progress = 2131296436;
	public static final int pull_to_refresh_sub_text = 2131296438;
	public static final int pull_to_refresh_text = 2131296437;
	public static final int radioGroup = 2131296351;
	public static final int rdg = 2131296328;
	public static final int rdg0 = 2131296447;
	public static final int rdg1 = 2131296448;
	public static final int rdg2 = 2131296449;
	public static final int rdg3 = 2131296450;
	public static final int rdg4 = 2131296451;
	public static final int rdgp = 2131296428;
	public static final int recommend_item_listView = 2131296439;
	public static final int recording_container = 2131296391;
	public static final int register_btn = 2131296397;
	public static final int relativeLayout = 2131296429;
	public static final int relativeLayout1 = 2131296303;
	public static final int relativeLayout2 = 2131296347;
	public static final int relativeLayout3 = 2131296350;
	public static final int relativeLayout4 = 2131296357;
	public static final int relativeLayout5 = 2131296359;
	public static final int relativeLayout6 = 2131296365;
	public static final int res_tv = 2131296326;
	public static final int return_image = 2131296404;
	public static final int right = 2131296262;
	public static final int rl_gender = 2131296497;
	public static final int rl_icon = 2131296493;
	public static final int rl_name = 2131296495;
	public static final int rl_note = 2131296499;
	public static final int rotate = 2131296271;
	public static final int say_edt = 2131296304;
	public static final int scroll_view = 2131296452;
	public static final int scroll_vieww = 2131296355;
	public static final int scrollview = 2131296258;
	public static final int search_del_tv = 2131296455;
	public static final int search_edt = 2131296345;
	public static final int search_gdv = 2131296453;
	public static final int search_histroy_tv = 2131296454;
	public static final int search_image = 2131296446;
	public static final int search_listview = 2131296460;
	public static final int search_tv = 2131296342;
	public static final int second_pv = 2131296291;
	public static final int second_tv = 2131296292;
	public static final int send_btn = 2131296388;
	public static final int send_edt = 2131296389;
	public static final int small_btn = 2131296329;
	public static final int sound_btn = 2131296390;
	public static final int study_image = 2131296383;
	public static final int subtitle_tv = 2131296314;
	public static final int sum_tv = 2131296341;
	public static final int swipe = 2131296486;
	public static final int tabcontent = 2131296401;
	public static final int talk_btn = 2131296414;
	public static final int talk_layout = 2131296413;
	public static final int talk_tv = 2131296302;
	public static final int textCounterTextView = 2131296473;
	public static final int textEditText = 2131296471;
	public static final int textView1 = 2131296332;
	public static final int textView2 = 2131296333;
	public static final int textView3 = 2131296343;
	public static final int textView4 = 2131296344;
	public static final int textview = 2131296488;
	public static final int time_btn = 2131296285;
	public static final int time_tv = 2131296308;
	/**
	 * title is entry 0x7B (2131296379). A view's id is distinct from any text shown in it.
	 */
	public static final int title = 2131296379;
	public static final int titleEditText = 2131296468;
	public static final int titleLayout = 2131296467;
	public static final int titleView = 2131296284;
	public static final int title_image = 2131296489;
	public static final int title_tv = 2131296297;
	public static final int titles_tv = 2131296378;
	public static final int tm_tv = 2131296324;
	public static final int to_from = 2131296384;
	public static final int to_tv = 2131296385;
	public static final int toolbar_ask = 2131296279;
	public static final int toolbar_book = 2131296280;
	public static final int toolbar_handle = 2131296281;
	public static final int toolbar_home = 2131296278;
	public static final int top = 2131296283;
	public static final int tunleft_image = 2131296338;
	public static final int tv = 2131296273;
	public static final int tv1 = 2131296461;
	public static final int tv2 = 2131296462;
	public static final int tv_ensure = 2131296503;
	public static final int tv_point = 2131296274;
	public static final int tv_title = 2131296502;
	public static final int tv_user_gender = 2131296498;
	public static final int tv_user_name = 2131296496;
	public static final int tv_user_note = 2131296500;
	public static final int username_edt = 2131296394;
	public static final int vPager = 2131296275;
	public static final int view = 2131296286;
	public static final int view1 = 2131296298;
	public static final int view2 = 2131296295;
	public static final int view3 = 2131296441;
	public static final int view4 = 2131296443;
	/**
	 * webView (entry 0x39) and webview on the next line (entry 0x01) are two ids; the case must
	 * match the layout.
	 */
	public static final int webView = 2131296313;
	public static final int webview = 2131296257;
	public static final int wh_tv = 2131296325;
	public static final int write_tv = 2131296318;
	public static final int yes_tv = 2131296312;
	public static final int yx_image = 2131296323;
	public static final int zan_tv = 2131296382;
	public static final int zanno_tv = 2131296381;
	public static final int zlll_tv = 2131296336;
	/**
	 * This last field in declaration order is entry 0x96, in the middle of the range. That shows
	 * again that position in this list says nothing about the numeric value.
	 */
	public static final int zz_tv = 2131296406;
}
