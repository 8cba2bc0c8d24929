/*
 * Lists string resource IDs, the ints handed to Context.getString, Resources.getString or
 * TextView.setText to fetch text in the device's current locale. Every value has the form
 * 0x7F0Axxxx: 0x7F for the app's package, 0x0A for the string type, and the low 16 bits an entry
 * from 0x0000 up to 0x009A. Fields are ordered alphabetically by name but entries are not, so
 * neighbouring fields rarely hold neighbouring numbers. All are compile-time constants, inlined
 * into callers and usable as switch case labels.
 */
package com.soltelor.center;

public final class R$string
{

	/**
	 * 0x7F0A0070 is a string. R$id.action_settings (2131296522) shares the name but is an id of
	 * another type and is no substitute here.
	 */
	public static final int action_settings = 0x7f0a0070;

	public static final int after_auth = 0x7f0a0080;

	public static final int alipay = 0x7f0a0067;

	public static final int alipay_client_inavailable = 0x7f0a0037;

	public static final int app_name = 0x7f0a006f;

	/**
	 * app_version (0x7F0A0072) is read as text with getString. R$integer.app_version_code is a
	 * separate integer resource read with getInteger, so changing one does not change the other.
	 */
	public static final int app_version = 0x7f0a0072;

	public static final int auth_cancel = 0x7f0a007c;

	public static final int auth_complete = 0x7f0a007e;

	public static final int auth_error = 0x7f0a007d;

	public static final int baidutieba = 0x7f0a0064;

	public static final int baidutieba_client_inavailable = 0x7f0a0035;

	public static final int bluetooth = 0x7f0a005a;

	/**
	 * cancel is entry 0x0007, while tpl_cancel further down is entry 0x0082. They are separate
	 * strings, so editing the text behind one leaves the other unchanged.
	 */
	public static final int cancel = 0x7f0a0007;

	public static final int douban = 0x7f0a0047;

	public static final int dropbox = 0x7f0a0051;

	public static final int email = 0x7f0a0042;

	public static final int evernote = 0x7f0a0049;

	public static final int facebook = 0x7f0a003e;

	public static final int facebookmessenger = 0x7f0a0063;

	/**
	 * finish (0x0008) sits right after cancel (0x0007) numerically even though the two are far
	 * apart in this list.
	 */
	public static final int finish = 0x7f0a0008;

	public static final int flickr = 0x7f0a004f;

	public static final int foursquare = 0x7f0a004c;

	public static final int google_plus_client_inavailable = 0x7f0a002c;

	public static final int googleplus = 0x7f0a004b;

	public static final int hello_world = 0x7f0a0071;

	public static final int if_register_needed = 0x7f0a007f;

	public static final int instagram = 0x7f0a0053;

	public static final int instagram_client_inavailable = 0x7f0a002f;

	public static final int instapager_email_or_password_incorrect = 0x7f0a0062;

	public static final int instapager_login_html = 0x7f0a0006;

	public static final int instapaper = 0x7f0a005d;

	public static final int instapaper_email = 0x7f0a005e;

	public static final int instapaper_login = 0x7f0a0060;

	public static final int instapaper_logining = 0x7f0a0061;

	public static final int instapaper_pwd = 0x7f0a005f;

	public static final int kaixin = 0x7f0a0041;

	public static final int kakaostory = 0x7f0a0058;

	public static final int kakaostory_client_inavailable = 0x7f0a0033;

	public static final int kakaotalk = 0x7f0a0057;

	public static final int kakaotalk_client_inavailable = 0x7f0a0032;

	public static final int laiwang = 0x7f0a0065;

	public static final int laiwang_client_inavailable = 0x7f0a0036;

	public static final int laiwangmoments = 0x7f0a0066;

	public static final int line = 0x7f0a0059;

	public static final int line_client_inavailable = 0x7f0a0031;

	public static final int linkedin = 0x7f0a004a;

	public static final int list_friends = 0x7f0a0010;

	public static final int login_with_msg = 0x7f0a0075;

	public static final int login_with_other_plat = 0x7f0a0079;

	public static final int login_with_qzone = 0x7f0a0078;

	public static final int login_with_sina_weibo = 0x7f0a0077;

	public static final int login_with_weixin = 0x7f0a0076;

	public static final int logining = 0x7f0a007b;

	public static final int mingdao = 0x7f0a0056;

	public static final int mingdao_share_content = 0x7f0a006b;

	public static final int multi_share = 0x7f0a000c;

	public static final int neteasemicroblog = 0x7f0a0046;

	public static final int pinterest = 0x7f0a004e;

	public static final int pinterest_client_inavailable = 0x7f0a002e;

	public static final int pocket = 0x7f0a005c;

	public static final int proj_name = 0x7f0a0073;

	/**
	 * pull_to_refresh (0x0012), release_to_refresh (0x0013) and refreshing (0x0014) take
	 * consecutive entries despite being scattered alphabetically.
	 */
	public static final int pull_to_refresh = 0x7f0a0012;

	public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a0003;

	public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a0005;

	public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a0004;

	/**
	 * The six pull_to_refresh_*_label fields hold the lowest entries, 0x0000 through 0x0005. In
	 * numeric order they run pull, release and refreshing labels (0 to 2), then the from_bottom
	 * pull, release and refreshing labels (3 to 5).
	 */
	public static final int pull_to_refresh_pull_label = 0x7f0a0000;

	public static final int pull_to_refresh_refreshing_label = 0x7f0a0002;

	public static final int pull_to_refresh_release_label = 0x7f0a0001;

	public static final int qq = 0x7f0a004d;

	public static final int qq_client_inavailable = 0x7f0a002d;

	public static final int qzone = 0x7f0a003a;

	public static final int refreshing = 0x7f0a0014;

	public static final int release_to_refresh = 0x7f0a0013;

	public static final int renren = 0x7f0a0040;

	public static final int select_a_friend = 0x7f0a0016;

	public static final int select_one_plat_at_least = 0x7f0a000f;

	public static final int shake2share = 0x7f0a0015;

	public static final int share = 0x7f0a000b;

	public static final int share_canceled = 0x7f0a000e;

	public static final int share_completed = 0x7f0a000d;

	public static final int share_failed = 0x7f0a0011;

	public static final int share_sdk = 0x7f0a0074;

	public static final int share_to = 0x7f0a000a;

	public static final int share_to_baidutieba = 0x7f0a0068;

	public static final int share_to_mingdao = 0x7f0a006c;

	public static final int share_to_qq = 0x7f0a006a;

	public static final int share_to_qzone = 0x7f0a0069;

	public static final int share_to_qzone_default = 0x7f0a006d;

	public static final int sharing = 0x7f0a0009;

	public static final int shortmessage = 0x7f0a0043;

	/**
	 * At entry 0x009A, signup_failed is the highest string value. signup_success is the entry just
	 * below it, 0x0099.
	 */
	public static final int signup_failed = 0x7f0a009a;

	public static final int signup_success = 0x7f0a0099;

	public static final int sinaweibo = 0x7f0a0038;

	public static final int sohumicroblog = 0x7f0a0044;

	public static final int sohusuishenkan = 0x7f0a0045;

	/**
	 * The seventeen ssdk_recomm_ fields fill entries 0x0017 through 0x0027 with no gaps. Within
	 * them, share_before_second, minute, hour and date run 0x001C to 0x001F, the reverse of their
	 * order in this list.
	 */
	public static final int ssdk_recomm_app_friends_title = 0x7f0a0018;

	public static final int ssdk_recomm_click_for_more = 0x7f0a0024;

	public static final int ssdk_recomm_close = 0x7f0a0023;

	public static final int ssdk_recomm_download = 0x7f0a0019;

	public static final int ssdk_recomm_friends_sharing = 0x7f0a001b;

	public static final int ssdk_recomm_share_before_date = 0x7f0a001f;

	public static final int ssdk_recomm_share_before_hour = 0x7f0a001e;

	public static final int ssdk_recomm_share_before_minute = 0x7f0a001d;

	public static final int ssdk_recomm_share_before_second = 0x7f0a001c;

	public static final int ssdk_recomm_share_completed = 0x7f0a0026;

	public static final int ssdk_recomm_share_failed = 0x7f0a0027;

	public static final int ssdk_recomm_share_msg_link = 0x7f0a0021;

	public static final int ssdk_recomm_share_share_to_another_plats = 0x7f0a0017;

	public static final int ssdk_recomm_share_to = 0x7f0a0020;

	public static final int ssdk_recomm_today_news = 0x7f0a0022;

	public static final int ssdk_recomm_view_count = 0x7f0a001a;

	public static final int ssdk_recomm_webpage_def_title = 0x7f0a0025;

	public static final int tencentweibo = 0x7f0a0039;

	/**
	 * The twenty-four tpl_ fields fill entries 0x0081 through 0x0098. tpl_ok is the first at
	 * 0x0081, and tpl_send_verify_code is the last at 0x0098.
	 */
	public static final int tpl_boy = 0x7f0a008d;

	public static final int tpl_camera = 0x7f0a008e;

	public static final int tpl_cancel = 0x7f0a0082;

	public static final int tpl_change_user_name_title = 0x7f0a0090;

	public static final int tpl_change_user_note_title = 0x7f0a0091;

	public static final int tpl_get_verify_code = 0x7f0a0097;

	public static final int tpl_girl = 0x7f0a008c;

	public static final int tpl_input_user_name_hint = 0x7f0a0092;

	public static final int tpl_input_user_note_hint = 0x7f0a0093;

	/**
	 * tpl_key_user_gender (0x0085) and tpl_value_user_gender (0x0088) are separate strings. Each
	 * name, key_ or value_, points only at its own entry.
	 */
	public static final int tpl_key_user_gender = 0x7f0a0085;

	public static final int tpl_key_user_icon = 0x7f0a0083;

	public static final int tpl_key_user_name = 0x7f0a0084;

	public static final int tpl_key_user_note = 0x7f0a0086;

	public static final int tpl_msg_login_hint = 0x7f0a0095;

	public static final int tpl_no_sdcard = 0x7f0a0094;

	public static final int tpl_ok = 0x7f0a0081;

	public static final int tpl_picture = 0x7f0a008f;

	public static final int tpl_send_verify_code = 0x7f0a0098;

	public static final int tpl_sign_up = 0x7f0a008b;

	public static final int tpl_sign_user_info = 0x7f0a008a;

	public static final int tpl_value_user_gender = 0x7f0a0088;

	public static final int tpl_value_user_name = 0x7f0a0087;

	public static final int tpl_value_user_note = 0x7f0a0089;

	public static final int tpl_verify_code_hint = 0x7f0a0096;

	public static final int tumblr = 0x7f0a0050;

	public static final int twitter = 0x7f0a003f;

	public static final int use_login_button = 0x7f0a006e;

	public static final int userid_found = 0x7f0a007a;

	public static final int vkontakte = 0x7f0a0052;

	/**
	 * website is entry 0x0029, an ordinary string lookup like the others.
	 */
	public static final int website = 0x7f0a0029;

	public static final int wechat = 0x7f0a003b;

	public static final int wechat_client_inavailable = 0x7f0a002b;

	public static final int wechatfavorite = 0x7f0a003d;

	public static final int wechatmoments = 0x7f0a003c;

	public static final int weibo_oauth_regiseter = 0x7f0a0028;

	public static final int weibo_upload_content = 0x7f0a002a;

	public static final int whatsapp = 0x7f0a005b;

	public static final int whatsapp_client_inavailable = 0x7f0a0034;

	public static final int yixin = 0x7f0a0054;

	public static final int yixin_client_inavailable = 0x7f0a0030;

	public static final int yixinmoments = 0x7f0a0055;

	public static final int youdao = 0x7f0a0048;

}
