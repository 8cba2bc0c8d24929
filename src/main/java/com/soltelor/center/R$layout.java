/*
 * Lists layout resource IDs, which callers hand to setContentView or LayoutInflater.inflate to
 * build a view tree. Values start at 2130903040 (0x7F030000, type byte 0x03, entry 0) and rise by
 * exactly one per field down the list, ending at 2130903123 (entry 83). As literal static final
 * ints they are inlined into the classes that use them, so those classes must be recompiled after
 * any change here.
 */
package com.soltelor.center;

public final class R$layout {
	public static final int activity_custom_loding_dialog_layout = 2130903040;
	public static final int activity_main = 2130903041;
	public static final int ask_from_item = 2130903042;
	public static final int ask_to_item = 2130903043;
	public static final int calendar = 2130903044;
	public static final int calendar_dialog = 2130903045;
	public static final int calendar_item = 2130903046;
	/**
	 * This layout comment is 0x7F030007. R$id.comment (0x7F090040) shares the name but is an id,
	 * not a layout, so it cannot be inflated in its place.
	 */
	public static final int comment = 2130903047;
	public static final int comment_dialog = 2130903048;
	public static final int comment_list = 2130903049;
	public static final int content_detail = 2130903050;
	public static final int detail = 2130903051;
	public static final int detail2 = 2130903052;
	public static final int detail_dialog = 2130903053;
	public static final int discuss_list = 2130903054;
	public static final int expandablelistview_child = 2130903055;
	public static final int expandablelistview_group = 2130903056;
	public static final int expandablelistview_myhandle_group = 2130903057;
	public static final int fa_piao = 2130903058;
	public static final int file_detail = 2130903059;
	/**
	 * gdview2_item (entry 0x14) comes before gdview_item (0x15) because the character '2' (0x32)
	 * sorts before '_' (0x5F). The values follow that same order.
	 */
	public static final int gdview2_item = 2130903060;
	public static final int gdview_item = 2130903061;
	public static final int gdview_search = 2130903062;
	public static final int handle_item = 2130903063;
	public static final int head_view = 2130903064;
	public static final int home_page = 2130903065;
	public static final int intelligent_reply = 2130903066;
	public static final int intelligent_reply_detail_view = 2130903067;
	public static final int intelligent_reply_item_from = 2130903068;
	public static final int intelligent_reply_item_to = 2130903069;
	public static final int intelligent_reply_view = 2130903070;
	public static final int listview1_item = 2130903071;
	public static final int listview2_item = 2130903072;
	public static final int loading_dialog = 2130903073;
	public static final int login = 2130903074;
	/**
	 * This main is 2130903075 (0x7F030023, entry 35). It differs from R$menu.main (0x7F0C0000): a
	 * MenuInflater needs the menu one, and setContentView needs this one.
	 */
	public static final int main = 2130903075;
	public static final int map_detail = 2130903076;
	public static final int map_detail_view = 2130903077;
	public static final int map_item = 2130903078;
	public static final int map_search_result = 2130903079;
	public static final int my_collect = 2130903080;
	public static final int my_collect_item = 2130903081;
	public static final int my_discuss = 2130903082;
	public static final int my_foot = 2130903083;
	public static final int my_handle = 2130903084;
	public static final int my_handle_details = 2130903085;
	public static final int order_item = 2130903086;
	public static final int order_list_item = 2130903087;
	public static final int pai_hang = 2130903088;
	public static final int paixu = 2130903089;
	public static final int pop = 2130903090;
	public static final int private_subscription = 2130903091;
	public static final int private_subscription_next = 2130903092;
	/**
	 * The horizontal and vertical header layouts hold adjacent entries 0x35 and 0x36.
	 */
	public static final int pull_to_refresh_header_horizontal = 2130903093;
	public static final int pull_to_refresh_header_vertical = 2130903094;
	public static final int recommend_item = 2130903095;
	public static final int recommend_list_item = 2130903096;
	public static final int register = 2130903097;
	public static final int register_next = 2130903098;
	public static final int school = 2130903099;
	public static final int search = 2130903100;
	public static final int search_all = 2130903101;
	public static final int search_list_item = 2130903102;
	public static final int search_mllist = 2130903103;
	public static final int search_result = 2130903104;
	public static final int set = 2130903105;
	public static final int skyblue_editpage = 2130903106;
	public static final int skyblue_editpage_at_layout = 2130903107;
	public static final int skyblue_editpage_inc_image_layout = 2130903108;
	public static final int skyblue_share_actionbar = 2130903109;
	public static final int skyblue_share_platform_list = 2130903110;
	public static final int skyblue_share_platform_list_item = 2130903111;
	public static final int start = 2130903112;
	public static final int swipeback_layout = 2130903113;
	public static final int tab_item_view = 2130903114;
	public static final int titleview = 2130903115;
	public static final int tpl_page_signup = 2130903116;
	public static final int tpl_title_layout = 2130903117;
	public static final int tui_song = 2130903118;
	public static final int tui_song_item = 2130903119;
	public static final int tui_song_item2 = 2130903120;
	public static final int tv_item = 2130903121;
	public static final int user_info = 2130903122;
	/**
	 * As entry 0x53 (83), this last field shows that entries 0 through 83 give the class 84
	 * layouts in all.
	 */
	public static final int viewpager_item = 2130903123;
}
