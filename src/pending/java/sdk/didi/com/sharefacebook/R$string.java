/*
 * Maps each string resource name to the integer id that Android's Resources and Context.getString
 * take to fetch the matching text. The int is a handle only. The text is looked up when getString
 * is called, using the device's current configuration, so the same id can give different text in
 * different locales. Names are kept in character-code order, with uppercase names before lowercase
 * ones, and the ids rise in that same order. These fields, like those in the other R classes, are
 * plain mutable statics that are read directly by name.
 */
package sdk.didi.com.sharefacebook;

/**
 * The class is final but the fields are not. Since they are not static final constants, javac does
 * not inline their values into callers, and every use reads the current field value when it runs.
 */
public final class R$string {
	/**
	 * The private constructor keeps this class from being instantiated, so only its static fields
	 * are ever used.
	 */
	private R$string() {}
	public static int A = 2131951616;
	public static int B = 2131951635;
	public static int C = 2131951647;
	public static int D = 2131951673;
	public static int E = 2131951761;
	public static int F = 2131951770;
	public static int G = 2131952422;
	/**
	 * These four names sort between single uppercase letters because the order is by character
	 * code. Their ids still rise in that order: 2131953029, 2131953030, 2131953042, 2131953277.
	 */
	public static int GRider_CAR_Telegram_WpsY = 2131953029;
	public static int GRider_CAR_The_Telegram_CmUW = 2131953030;
	public static int GRider_Homepage0714_More_ZFoX = 2131953042;
	public static int GRider_sharing_Save_PrKD = 2131953277;
	public static int H = 2131953372;
	public static int I = 2131953381;
	public static int J = 2131953389;
	public static int K = 2131953391;
	public static int L = 2131953392;
	public static int M = 2131953407;
	public static int N = 2131953433;
	public static int O = 2131953458;
	public static int P = 2131953478;
	public static int Q = 2131953497;
	public static int R = 2131953499;
	public static int S = 2131953553;
	public static int T = 2131953562;
	public static int U = 2131953599;
	public static int V = 2131953610;
	public static int W = 2131953614;
	public static int X = 2131953653;
	public static int Y = 2131953654;
	public static int Z = 2131953661;
	/**
	 * The abc_ fields on the next twenty-seven lines hold consecutive ids, 2131953668 up to
	 * 2131953694, a span of 26 over 27 names. Even so, each should be read by its field and never
	 * computed from its neighbour.
	 */
	public static int abc_action_bar_home_description = 2131953668;
	public static int abc_action_bar_up_description = 2131953669;
	public static int abc_action_menu_overflow_description = 2131953670;
	public static int abc_action_mode_done = 2131953671;
	public static int abc_activity_chooser_view_see_all = 2131953672;
	public static int abc_activitychooserview_choose_application = 2131953673;
	public static int abc_capital_off = 2131953674;
	public static int abc_capital_on = 2131953675;
	public static int abc_menu_alt_shortcut_label = 2131953676;
	public static int abc_menu_ctrl_shortcut_label = 2131953677;
	public static int abc_menu_delete_shortcut_label = 2131953678;
	public static int abc_menu_enter_shortcut_label = 2131953679;
	public static int abc_menu_function_shortcut_label = 2131953680;
	public static int abc_menu_meta_shortcut_label = 2131953681;
	public static int abc_menu_shift_shortcut_label = 2131953682;
	public static int abc_menu_space_shortcut_label = 2131953683;
	public static int abc_menu_sym_shortcut_label = 2131953684;
	public static int abc_prepend_shortcut_label = 2131953685;
	public static int abc_search_hint = 2131953686;
	public static int abc_searchview_description_clear = 2131953687;
	public static int abc_searchview_description_query = 2131953688;
	public static int abc_searchview_description_search = 2131953689;
	public static int abc_searchview_description_submit = 2131953690;
	public static int abc_searchview_description_voice = 2131953691;
	public static int abc_shareactionprovider_share_with = 2131953692;
	public static int abc_shareactionprovider_share_with_application = 2131953693;
	public static int abc_toolbar_collapse_description = 2131953694;
	/**
	 * A string fetched with this id follows the locale in force when getString is called. Text
	 * that is cached as a String will not follow a later change of locale, so it has to be fetched
	 * again.
	 */
	public static int airport = 2131953716;
	public static int alert_cancel = 2131953717;
	public static int alert_checkbox_text = 2131953718;
	public static int alert_gps_text = 2131953719;
	public static int alert_gps_title = 2131953720;
	public static int alert_open = 2131953722;
	public static int alert_setting = 2131953723;
	public static int alert_wifi_and_gps_unopened_text = 2131953724;
	public static int alert_wifi_unopened_text = 2131953725;
	public static int app_name = 2131953731;
	public static int ata = 2131953741;
	public static int back = 2131953766;
	public static int cancel = 2131953847;
	/**
	 * The three china_ fields are adjacent ids, 2131953894, 2131953895 and 2131953896, and they
	 * are ordered only by name.
	 */
	public static int china_mobile = 2131953894;
	public static int china_telecom = 2131953895;
	public static int china_unicom = 2131953896;
	public static int city_group_hot = 2131953899;
	/**
	 * The com_facebook_ fields are twenty-three consecutive ids, 2131953911 through 2131953933.
	 * Asking for an id that the packaged resources do not hold makes Resources throw
	 * Resources.NotFoundException, not return null.
	 */
	public static int com_facebook_device_auth_instructions = 2131953911;
	public static int com_facebook_image_download_unknown_error = 2131953912;
	public static int com_facebook_internet_permission_error_message = 2131953913;
	public static int com_facebook_internet_permission_error_title = 2131953914;
	public static int com_facebook_like_button_liked = 2131953915;
	public static int com_facebook_like_button_not_liked = 2131953916;
	public static int com_facebook_loading = 2131953917;
	public static int com_facebook_loginview_cancel_action = 2131953918;
	public static int com_facebook_loginview_log_in_button = 2131953919;
	public static int com_facebook_loginview_log_in_button_continue = 2131953920;
	public static int com_facebook_loginview_log_in_button_long = 2131953921;
	public static int com_facebook_loginview_log_out_action = 2131953922;
	public static int com_facebook_loginview_log_out_button = 2131953923;
	public static int com_facebook_loginview_logged_in_as = 2131953924;
	public static int com_facebook_loginview_logged_in_using_facebook = 2131953925;
	public static int com_facebook_send_button_text = 2131953926;
	public static int com_facebook_share_button_text = 2131953927;
	public static int com_facebook_smart_device_instructions = 2131953928;
	public static int com_facebook_smart_device_instructions_or = 2131953929;
	public static int com_facebook_smart_login_confirmation_cancel = 2131953930;
	public static int com_facebook_smart_login_confirmation_continue_as = 2131953931;
	public static int com_facebook_smart_login_confirmation_title = 2131953932;
	public static int com_facebook_tooltip_default = 2131953933;
	public static int confirm = 2131953958;
	public static int contacts_alias = 2131953970;
	public static int content_description_close = 2131953971;
	public static int copylink_alias = 2131953978;
	public static int denied_permission_toast = 2131954069;
	public static int dialog_btn_good_comment = 2131954240;
	public static int dialog_btn_next_time_comment = 2131954241;
	public static int dialog_btn_reject = 2131954242;
	public static int dialog_remember_select = 2131954253;
	public static int didi_text_tip = 2131954276;
	public static int dingding_alias = 2131954277;
	/**
	 * The display_info_ fields on the next nineteen lines run 2131954279 to 2131954297 with no
	 * gap. In each _alias and _productname pair the _alias name sorts first, so it gets the lower
	 * id, for example 2131954284 for qq_alias and 2131954285 for qq_productname.
	 */
	public static int display_info_alipay_session_alias = 2131954279;
	public static int display_info_alipay_session_productname = 2131954280;
	public static int display_info_alipay_timeline_alias = 2131954281;
	public static int display_info_alipay_timeline_productname = 2131954282;
	public static int display_info_download = 2131954283;
	public static int display_info_qq_alias = 2131954284;
	public static int display_info_qq_productname = 2131954285;
	public static int display_info_qqzone_alias = 2131954286;
	public static int display_info_qqzone_productname = 2131954287;
	public static int display_info_sms_alias = 2131954288;
	public static int display_info_sms_productname = 2131954289;
	public static int display_info_vk = 2131954290;
	public static int display_info_wechat_favorite_alias = 2131954291;
	public static int display_info_wechat_favorite_productname = 2131954292;
	public static int display_info_wechat_session_alias = 2131954293;
	public static int display_info_wechat_session_productname = 2131954294;
	public static int display_info_wechat_timeline_alias = 2131954295;
	public static int display_info_wechat_timeline_productname = 2131954296;
	public static int display_info_weibo_alias = 2131954297;
	public static int downloading_image = 2131954302;
	/**
	 * The seven drop_down_list_ ids are consecutive, 2131954399 to 2131954405. Within them the
	 * footer ids come before the header ids because footer sorts first by name, not because of any
	 * order on screen.
	 */
	public static int drop_down_list_footer_default_text = 2131954399;
	public static int drop_down_list_footer_loading_text = 2131954400;
	public static int drop_down_list_footer_no_more_text = 2131954401;
	public static int drop_down_list_header_default_text = 2131954402;
	public static int drop_down_list_header_loading_text = 2131954403;
	public static int drop_down_list_header_pull_text = 2131954404;
	public static int drop_down_list_header_release_text = 2131954405;
	public static int email_alias = 2131954412;
	public static int exit_tip = 2131954432;
	public static int face_book_alias = 2131954450;
	/**
	 * This field holds a resource id, not the text stored under it. Code that needs the stored
	 * value has to pass 2131954458 to getString, and using the int itself as the value would give
	 * the wrong thing.
	 */
	public static int facebook_app_id = 2131954458;
	public static int finish = 2131954477;
	/**
	 * The name is kept exactly as declared, lint spelling included. Code or XML that refers to it
	 * must match that spelling.
	 */
	public static int global_copy_lint_successful_toast = 2131954551;
	public static int guide_i_know = 2131954600;
	public static int guide_page_two_title = 2131954602;
	public static int label_of_swarm_launcher_bundle_activity = 2131954921;
	public static int label_of_swarm_launcher_bundle_list_activity = 2131954922;
	public static int line_alias = 2131954952;
	public static int link_word = 2131954953;
	public static int list_friends = 2131954954;
	public static int loading = 2131954956;
	/**
	 * The five locate_ ids, 2131954961 to 2131954965, follow one another in name order.
	 */
	public static int locate_how_to_open = 2131954961;
	public static int locate_net_error_txt = 2131954962;
	public static int locate_net_failed_txt = 2131954963;
	public static int locate_pem_instruct = 2131954964;
	public static int locate_pem_txt = 2131954965;
	public static int messenger_alias = 2131955377;
	public static int messenger_send_button_text = 2131955378;
	public static int movistart = 2131955447;
	public static int multi_share = 2131955518;
	public static int no_net = 2131955550;
	public static int now = 2131955557;
	public static int one_login_str_law_link = 2131956067;
	public static int page_refresh = 2131956584;
	public static int permission_camera = 2131956622;
	public static int permission_microphone = 2131956633;
	public static int pull_to_refresh = 2131956666;
	public static int refreshing = 2131956701;
	public static int release_to_refresh = 2131956713;
	public static int search_menu_title = 2131956907;
	public static int select_a_friend = 2131956912;
	public static int select_one_plat_at_least = 2131956914;
	public static int setting = 2131956919;
	/**
	 * The ids climb by one from shake2share at 2131957003 to share_line_tip at 2131957009, then
	 * rise by two to share_to at 2131957011. Ids are therefore not a dense index that a loop could
	 * count through.
	 */
	public static int shake2share = 2131957003;
	public static int share = 2131957004;
	public static int share_canceled = 2131957005;
	public static int share_completed = 2131957006;
	public static int share_content_empty = 2131957007;
	public static int share_failed = 2131957008;
	public static int share_line_tip = 2131957009;
	public static int share_to = 2131957011;
	public static int shareing_getpic = 2131957012;
	public static int sharing = 2131957013;
	public static int star = 2131957069;
	public static int status_bar_notification_info_overflow = 2131957081;
	public static int telcel = 2131957117;
	/**
	 * The time_picker_ ids end at 2131957142, and the tip_ fields carry on from 2131957143. A name
	 * prefix does not set aside its own range of ids.
	 */
	public static int time_picker_cancel = 2131957136;
	public static int time_picker_date_format = 2131957137;
	public static int time_picker_hour = 2131957138;
	public static int time_picker_leave_day = 2131957139;
	public static int time_picker_min = 2131957140;
	public static int time_picker_now = 2131957141;
	public static int time_picker_yes = 2131957142;
	public static int tip_alipay_low_version = 2131957143;
	public static int tip_alipay_not_install = 2131957144;
	public static int tip_client_not_install = 2131957145;
	public static int tip_dingding_low_version = 2131957146;
	public static int tip_dingding_not_install = 2131957147;
	public static int tip_facebook_not_install = 2131957148;
	public static int tip_line_not_install = 2131957149;
	/**
	 * The triple s in the name is how the field is declared, and references must use it as
	 * written. The next id jumps from 2131957150 to 2131957152.
	 */
	public static int tip_messsenger_not_install = 2131957150;
	public static int tip_qq_not_install = 2131957152;
	public static int tip_twitter_not_install = 2131957153;
	public static int tip_vk_not_install = 2131957154;
	public static int tip_weibo_not_install = 2131957155;
	public static int tip_weixin_low_version = 2131957156;
	public static int tip_weixin_not_install = 2131957157;
	public static int tip_whatsapp_not_install = 2131957158;
	public static int today = 2131957189;
	/**
	 * The tone_share_ fields are ten consecutive ids, 2131957192 to 2131957201. Spellings such as
	 * firends are part of the declared names and must be matched exactly.
	 */
	public static int tone_share_alipay_circle = 2131957192;
	public static int tone_share_alipay_friends = 2131957193;
	public static int tone_share_cancel = 2131957194;
	public static int tone_share_line_tip = 2131957195;
	public static int tone_share_qq_txt = 2131957196;
	public static int tone_share_qzone_txt = 2131957197;
	public static int tone_share_sina_txt = 2131957198;
	public static int tone_share_sys_msg = 2131957199;
	public static int tone_share_weixin_circle_txt = 2131957200;
	public static int tone_share_weixin_firends_txt = 2131957201;
	public static int twitter_alias = 2131957260;
	public static int unknow = 2131957313;
	/**
	 * 2131957499 is the highest string id here, which matches its place as the last name in the
	 * sort.
	 */
	public static int whatsapp_alias = 2131957499;
}
