/*
 * Holds a table of named int constants that other code reads by name instead of writing the
 * numbers itself. The class is only a namespace: it has no state and no behaviour, and it cannot
 * be instantiated, so every use is a static field read. Values start at 2131951616 and rise by
 * exactly one per field in declaration order, so all 808 values are distinct and the last is
 * 2131952423. Fields are listed in ascending character-code order of their names, which puts names
 * beginning with a capital letter first, then names beginning with an underscore, then lower-case
 * ones.
 */
package com.lanterix.club;

/** Resource string/format ids. */
public final class R$string {

  /**
   * Private and empty, so no instance can be made from outside the class. With the class final and
   * every other member static, callers reach the constants only through the class name, for
   * example R$string.Address, and there is nothing to construct or subclass.
   */
  private R$string() {}

  /**
   * First and smallest value. Every other field equals 2131951616 plus its zero-based position in
   * the list, so Address at position 1 is 2131951617. Each field is static final with a constant
   * initialiser, so the Java compiler copies the number into any class that reads it. Changing a
   * value here therefore means recompiling every caller, or they keep using the number they were
   * built with.
   */
  public static final int Add_New_Address = 2131951616;

  /**
   * Each value is one more than the value before it, so no two fields share a number. Any set of
   * these constants can therefore serve as case labels in a single switch statement, which
   * requires labels that are both constant expressions and distinct.
   */
  public static final int Address = 2131951617;

  public static final int Article = 2131951618;

  public static final int Available_over = 2131951619;

  public static final int Cancelled_by_System = 2131951620;

  public static final int Cash_Coupon = 2131951621;

  public static final int Category = 2131951622;

  /**
   * Java names are case-sensitive, so Closed here (2131951623, position 7) and closed further down
   * (2131951772, position 156) are two separate constants 149 apart. Using one where the other was
   * meant compiles without complaint and simply yields a different id.
   */
  public static final int Closed = 2131951623;

  /**
   * Confirm is 2131951624 at position 8. The lower-case confirm is 2131951840 at position 224, 216
   * higher, and comfirm is a third, separate constant at 2131951774. All three are independent
   * ids, so code comparing ids must name the exact field it expects.
   */
  public static final int Confirm = 2131951624;

  public static final int Confirm_to_delete_this_chat = 2131951625;

  public static final int Coupon = 2131951626;

  public static final int Discovery = 2131951627;

  public static final int Documents_in_this = 2131951628;

  public static final int Done = 2131951629;

  /**
   * Event (2131951630, position 14) and event (2131951887, position 271) differ only in the case
   * of their first letter, yet they are 257 apart. Capital-initial names all sort before any
   * lower-case name, so their positions are far apart.
   */
  public static final int Event = 2131951630;

  public static final int Home = 2131951631;

  public static final int Hot_Posts = 2131951632;

  public static final int In_order_to = 2131951633;

  public static final int Incentive = 2131951634;

  public static final int Lack_of = 2131951635;

  public static final int Me = 2131951636;

  public static final int Message = 2131951637;

  public static final int My_Coupon = 2131951638;

  public static final int New_Post = 2131951639;

  /**
   * No sits at position 24 with 2131951640, and Yes follows fifteen places later at 2131951655.
   * That gap comes only from the alphabetical run of capital-initial names between them, not from
   * any link between the two values.
   */
  public static final int No = 2131951640;

  public static final int Pending_dispatch = 2131951641;

  public static final int Please_turn_up = 2131951642;

  /**
   * Post (2131951643, position 27) is separate from post (2131952152, position 536) and from posts
   * (2131952156, position 540). The first two are 509 apart, and each of the three ids is its own
   * constant.
   */
  public static final int Post = 2131951643;

  public static final int Rule = 2131951644;

  public static final int Select_a_Chat = 2131951645;

  public static final int Shipped = 2131951646;

  public static final int SignIn = 2131951647;

  public static final int Store_Info = 2131951648;

  public static final int Store_list = 2131951649;

  public static final int Sure = 2131951650;

  /**
   * Username at 2131951651 (position 35) and username at 2131952370 (position 754) are 719 apart.
   * A caller that switches on the id has to list both if it wants to treat them alike, because the
   * numbers share nothing.
   */
  public static final int Username = 2131951651;

  public static final int VCoins = 2131951652;

  /**
   * Sorts after VCoins because, in character codes, 'C' (67) comes before '_' (95). That gives
   * V_voins 2131951653, one above VCoins at 2131951652. Video follows at 2131951654 because '_'
   * (95) is below 'i' (105).
   */
  public static final int V_voins = 2131951653;

  public static final int Video = 2131951654;

  /**
   * Yes is 2131951655 here, at position 39. The lower-case yes near the end is 2131952420 at
   * position 804, so the two are 765 apart despite the identical spelling apart from case.
   */
  public static final int Yes = 2131951655;

  /**
   * Last of the capital-initial names, at position 40. It is a different constant from
   * recalled_a_message, which holds 2131952247 at position 631, so the two ids are not
   * interchangeable.
   */
  public static final int You_recalled_a_message = 2131951656;

  /**
   * Underscore (95) lies between the capitals (65 to 90) and the lower-case letters (97 to 122).
   * So the two names beginning with an underscore come after You_recalled_a_message and before the
   * abc_ names, and this one takes position 41, value 2131951657. A Java identifier may not begin
   * with a digit, and the leading underscore is what makes this name legal.
   */
  public static final int _62_indonesia = 2131951657;

  /**
   * Follows _62_indonesia because '6' (54) is below '8' (56), so it takes position 42 and the
   * value 2131951658, one higher.
   */
  public static final int _86_china = 2131951658;

  /**
   * First lower-case name, at position 43, value 2131951659. The abc_ run lasts until
   * abc_toolbar_collapse_description at position 69 (2131951685), covering 69 - 43 + 1 = 27
   * consecutive values.
   */
  public static final int abc_action_bar_home_description = 2131951659;

  public static final int abc_action_bar_up_description = 2131951660;

  public static final int abc_action_menu_overflow_description = 2131951661;

  public static final int abc_action_mode_done = 2131951662;

  public static final int abc_activity_chooser_view_see_all = 2131951663;

  /**
   * After the shared prefix abc_activity, '_' (95) sorts below 'c' (99). So
   * abc_activity_chooser_view_see_all takes position 47 (2131951663) and this name takes position
   * 48, value 2131951664.
   */
  public static final int abc_activitychooserview_choose_application = 2131951664;

  public static final int abc_capital_off = 2131951665;

  public static final int abc_capital_on = 2131951666;

  public static final int abc_menu_alt_shortcut_label = 2131951667;

  public static final int abc_menu_ctrl_shortcut_label = 2131951668;

  public static final int abc_menu_delete_shortcut_label = 2131951669;

  public static final int abc_menu_enter_shortcut_label = 2131951670;

  public static final int abc_menu_function_shortcut_label = 2131951671;

  public static final int abc_menu_meta_shortcut_label = 2131951672;

  public static final int abc_menu_shift_shortcut_label = 2131951673;

  public static final int abc_menu_space_shortcut_label = 2131951674;

  public static final int abc_menu_sym_shortcut_label = 2131951675;

  public static final int abc_prepend_shortcut_label = 2131951676;

  public static final int abc_search_hint = 2131951677;

  public static final int abc_searchview_description_clear = 2131951678;

  public static final int abc_searchview_description_query = 2131951679;

  public static final int abc_searchview_description_search = 2131951680;

  public static final int abc_searchview_description_submit = 2131951681;

  public static final int abc_searchview_description_voice = 2131951682;

  public static final int abc_shareactionprovider_share_with = 2131951683;

  public static final int abc_shareactionprovider_share_with_application = 2131951684;

  public static final int abc_toolbar_collapse_description = 2131951685;

  /**
   * Comes right after abc_toolbar_collapse_description because at the third character 'c' (99) is
   * below 'o' (111). That puts about at position 70, value 2131951686.
   */
  public static final int about = 2131951686;

  public static final int account_deletion = 2131951687;

  public static final int account_number = 2131951688;

  public static final int action_close = 2131951689;

  public static final int add_address = 2131951690;

  public static final int add_address_title = 2131951691;

  public static final int add_shipping_address = 2131951692;

  /**
   * add_shipping_address holds position 76 (2131951692) and add_address_title comes just before
   * it. This name comes next at position 77, value 2131951693, because after "add" the '_' (95)
   * sorts below 'r' (114).
   */
  public static final int address_details = 2131951693;

  public static final int address_information_not = 2131951694;

  /**
   * Starts a run of 27 names sharing the agentweb_ prefix, from position 79 (2131951695) to
   * agentweb_trickter at position 105 (2131951721). Their values are contiguous only because no
   * other name falls between them alphabetically.
   */
  public static final int agentweb_camera = 2131951695;

  public static final int agentweb_cancel = 2131951696;

  public static final int agentweb_click_open = 2131951697;

  public static final int agentweb_coming_soon_download = 2131951698;

  public static final int agentweb_continue = 2131951699;

  public static final int agentweb_current_downloaded_length = 2131951700;

  /**
   * agentweb_current_downloaded_length is position 84 (2131951700). This name follows at 85
   * (2131951701) because "downloade" and "downloadi" differ first at 'e' (101) against 'i' (105).
   */
  public static final int agentweb_current_downloading_progress = 2131951701;

  public static final int agentweb_default_page_error = 2131951702;

  public static final int agentweb_download = 2131951703;

  public static final int agentweb_download_fail = 2131951704;

  public static final int agentweb_download_task_has_been_exist = 2131951705;

  public static final int agentweb_file_chooser = 2131951706;

  public static final int agentweb_file_download = 2131951707;

  public static final int agentweb_honeycomblow = 2131951708;

  public static final int agentweb_leave = 2131951709;

  public static final int agentweb_leave_app_and_go_other_page = 2131951710;

  public static final int agentweb_loading = 2131951711;

  public static final int agentweb_max_file_length_limit = 2131951712;

  public static final int agentweb_message_show_continue = 2131951713;

  public static final int agentweb_message_show_ssl_error = 2131951714;

  public static final int agentweb_message_show_ssl_expired = 2131951715;

  public static final int agentweb_message_show_ssl_hostname_mismatch = 2131951716;

  public static final int agentweb_message_show_ssl_not_yet_valid = 2131951717;

  public static final int agentweb_message_show_ssl_untrusted = 2131951718;

  public static final int agentweb_tips = 2131951719;

  public static final int agentweb_title_ssl_error = 2131951720;

  public static final int agentweb_trickter = 2131951721;

  public static final int alabama_birmingham = 2131951722;

  public static final int album = 2131951723;

  public static final int all = 2131951724;

  public static final int all_channel = 2131951725;

  public static final int all_messages = 2131951726;

  public static final int all_users = 2131951727;

  public static final int all_your_data_will_be = 2131951728;

  /**
   * all sits at position 108 (2131951724) and precedes all_channel, because a name that is a
   * prefix of a longer one sorts first. allj lands at position 113 (2131951729), after
   * all_your_data_will_be at 112, because '_' (95) is below 'j' (106).
   */
  public static final int allj = 2131951729;

  public static final int already_have_account = 2131951730;

  public static final int already_sent_verification_code_to = 2131951731;

  public static final int anda_sudah_checkin_selama = 2131951732;

  public static final int android_animations_lib_name = 2131951733;

  /**
   * android_animations_lib_name is position 117 (2131951733). This name is 118 (2131951734)
   * because the two first differ at '_' (95) against 'x' (120).
   */
  public static final int androidx_startup = 2131951734;

  public static final int app_name = 2131951735;

  /**
   * app_name at position 119 (2131951735) comes first, then this name at 120 (2131951736), because
   * '_' (95) sorts below 'b' (98) after the shared "app".
   */
  public static final int appbar_scrolling_view_behavior = 2131951736;

  public static final int applicable_channel = 2131951737;

  public static final int applicable_products = 2131951738;

  public static final int application = 2131951739;

  public static final int are_you_sure_to_delete = 2131951740;

  public static final int are_you_sure_to_delete_draft = 2131951741;

  public static final int are_you_sure_to_delete_message = 2131951742;

  public static final int are_you_sure_to_delete_posts = 2131951743;

  public static final int are_you_sure_to_delete_this_comment = 2131951744;

  public static final int are_you_sure_to_log_out = 2131951745;

  public static final int are_you_sure_you_want_to_quit = 2131951746;

  public static final int article = 2131951747;

  public static final int at_least_one_picture_is_needed = 2131951748;

  public static final int automatic_login_after = 2131951749;

  public static final int banner_adapter_null_error = 2131951750;

  public static final int bottom_sheet_behavior = 2131951751;

  public static final int bottomsheet_action_collapse = 2131951752;

  public static final int bottomsheet_action_expand = 2131951753;

  public static final int bottomsheet_action_expand_halfway = 2131951754;

  public static final int bottomsheet_drag_handle_clicked = 2131951755;

  public static final int bottomsheet_drag_handle_content_description = 2131951756;

  public static final int brvah_load_complete = 2131951757;

  public static final int brvah_load_end = 2131951758;

  public static final int brvah_load_failed = 2131951759;

  /**
   * The four brvah_ names occupy positions 141 to 144 (2131951757 to 2131951760). brvah_loading is
   * last because after "brvah_load" the '_' in the other three names (95) sorts below 'i' (105).
   */
  public static final int brvah_loading = 2131951760;

  public static final int by_sms = 2131951761;

  public static final int cancel = 2131951762;

  public static final int character_counter_content_description = 2131951763;

  public static final int character_counter_overflowed_content_description = 2131951764;

  public static final int character_counter_pattern = 2131951765;

  public static final int chat_list = 2131951766;

  public static final int check_in = 2131951767;

  public static final int circle = 2131951768;

  public static final int circle_optional = 2131951769;

  /**
   * circle is position 152 (2131951768), circle_optional is 153, and circles is 154 (2131951770).
   * The bare name comes first as a prefix, and '_' (95) sorts below 's' (115).
   */
  public static final int circles = 2131951770;

  public static final int clear_text_end_icon_content_description = 2131951771;

  public static final int closed = 2131951772;

  public static final int coins_bill = 2131951773;

  public static final int comfirm = 2131951774;

  public static final int comment = 2131951775;

  public static final int comment_me = 2131951776;

  public static final int comments = 2131951777;

  public static final int common_google_play_services_enable_button = 2131951778;

  public static final int common_google_play_services_enable_text = 2131951779;

  public static final int common_google_play_services_enable_title = 2131951780;

  public static final int common_google_play_services_install_button = 2131951781;

  public static final int common_google_play_services_install_text = 2131951782;

  public static final int common_google_play_services_install_title = 2131951783;

  public static final int common_google_play_services_notification_channel_name = 2131951784;

  public static final int common_google_play_services_notification_ticker = 2131951785;

  public static final int common_google_play_services_unknown_issue = 2131951786;

  public static final int common_google_play_services_unsupported_text = 2131951787;

  public static final int common_google_play_services_update_button = 2131951788;

  public static final int common_google_play_services_update_text = 2131951789;

  public static final int common_google_play_services_update_title = 2131951790;

  public static final int common_google_play_services_updating_text = 2131951791;

  public static final int common_google_play_services_wear_update_text = 2131951792;

  public static final int common_open_on_phone = 2131951793;

  /**
   * Begins a run of 44 names sharing the common_permission_ prefix, from position 178 (2131951794)
   * to common_permission_wireless_devices at 221 (2131951837). The _29 name precedes the _30 name
   * because '2' (50) is below '3' (51).
   */
  public static final int common_permission_activity_recognition_29 = 2131951794;

  public static final int common_permission_activity_recognition_30 = 2131951795;

  public static final int common_permission_alarm = 2131951796;

  public static final int common_permission_alert = 2131951797;

  public static final int common_permission_audio = 2131951798;

  public static final int common_permission_background_location_fail_hint = 2131951799;

  public static final int common_permission_background_sensors_fail_hint = 2131951800;

  public static final int common_permission_calendar = 2131951801;

  /**
   * common_permission_calendar is position 185 (2131951801) and this name is 186 (2131951802).
   * "cale" and "call" first differ at 'e' (101) against 'l' (108).
   */
  public static final int common_permission_call_log = 2131951802;

  public static final int common_permission_camera = 2131951803;

  public static final int common_permission_contacts = 2131951804;

  public static final int common_permission_denied = 2131951805;

  public static final int common_permission_fail_assign_hint = 2131951806;

  public static final int common_permission_fail_hint = 2131951807;

  public static final int common_permission_goto_setting_page = 2131951808;

  public static final int common_permission_granted = 2131951809;

  public static final int common_permission_hint = 2131951810;

  public static final int common_permission_ignore_battery = 2131951811;

  public static final int common_permission_image_and_video = 2131951812;

  public static final int common_permission_install = 2131951813;

  public static final int common_permission_location = 2131951814;

  public static final int common_permission_location_background = 2131951815;

  public static final int common_permission_manage_storage = 2131951816;

  /**
   * common_permission_manage_storage holds position 200 (2131951816). This name follows at 201
   * (2131951817) because "mana" and "manu" differ at 'a' (97) against 'u' (117).
   */
  public static final int common_permission_manual_assign_fail_hint = 2131951817;

  public static final int common_permission_manual_fail_hint = 2131951818;

  public static final int common_permission_media_location = 2131951819;

  public static final int common_permission_media_location_hint_fail = 2131951820;

  public static final int common_permission_message = 2131951821;

  public static final int common_permission_microphone = 2131951822;

  public static final int common_permission_not_disturb = 2131951823;

  public static final int common_permission_notification = 2131951824;

  public static final int common_permission_notification_listener = 2131951825;

  public static final int common_permission_phone = 2131951826;

  public static final int common_permission_picture_in_picture = 2131951827;

  public static final int common_permission_post_notifications = 2131951828;

  public static final int common_permission_sensors = 2131951829;

  public static final int common_permission_sensors_background = 2131951830;

  public static final int common_permission_setting = 2131951831;

  public static final int common_permission_sms = 2131951832;

  public static final int common_permission_storage = 2131951833;

  public static final int common_permission_task = 2131951834;

  public static final int common_permission_vpn = 2131951835;

  public static final int common_permission_window = 2131951836;

  public static final int common_permission_wireless_devices = 2131951837;

  public static final int common_signin_button_text = 2131951838;

  public static final int common_signin_button_text_long = 2131951839;

  public static final int confirm = 2131951840;

  public static final int confirm_to_use = 2131951841;

  public static final int copy = 2131951842;

  public static final int country = 2131951843;

  public static final int coupon = 2131951844;

  public static final int coupon_center = 2131951845;

  public static final int coupon_name = 2131951846;

  public static final int create_a_name_for_yourself = 2131951847;

  public static final int create_a_new_npassword = 2131951848;

  public static final int crop = 2131951849;

  public static final int cv_app_name = 2131951850;

  public static final int daftar = 2131951851;

  public static final int dapatkan_sandi = 2131951852;

  public static final int data_parsing_failed_please_try_again_later = 2131951853;

  public static final int date_of_birth = 2131951854;

  public static final int dcancel = 2131951855;

  public static final int deactivate_account = 2131951856;

  /**
   * Position 241, value 2131951857. default_web_client_id comes one later at 2131951858 because
   * the digit '1' (49) sorts below '_' (95).
   */
  public static final int default1 = 2131951857;

  public static final int default_web_client_id = 2131951858;

  public static final int define_roundedimageview = 2131951859;

  public static final int delete = 2131951860;

  public static final int delivery_address = 2131951861;

  public static final int delivery_information = 2131951862;

  public static final int detail = 2131951863;

  public static final int details = 2131951864;

  public static final int dkplayer_continue_play = 2131951865;

  public static final int dkplayer_error_message = 2131951866;

  public static final int dkplayer_lock_tip = 2131951867;

  /**
   * dkplayer_lock_tip is position 251 (2131951867) and dkplayer_locked is 252 (2131951868). After
   * "dkplayer_lock" the '_' (95) sorts below 'e' (101). The eight dkplayer_ names run from 249 to
   * 256.
   */
  public static final int dkplayer_locked = 2131951868;

  public static final int dkplayer_replay = 2131951869;

  public static final int dkplayer_retry = 2131951870;

  public static final int dkplayer_unlocked = 2131951871;

  public static final int dkplayer_wifi_tip = 2131951872;

  public static final int dlogout = 2131951873;

  public static final int draft_box = 2131951874;

  /**
   * draft_box is position 258 (2131951874) and drafting_box is 259 (2131951875). '_' (95) is below
   * 'i' (105) after the shared "draft".
   */
  public static final int drafting_box = 2131951875;

  public static final int edit = 2131951876;

  public static final int edit_address = 2131951877;

  public static final int emoji_backspace = 2131951878;

  public static final int emoji_category_recent = 2131951879;

  public static final int emoji_language_code = 2131951880;

  public static final int emoji_search = 2131951881;

  public static final int empty_directory_hint = 2131951882;

  public static final int enter_password_again = 2131951883;

  public static final int error_a11y_label = 2131951884;

  public static final int error_icon_content_description = 2131951885;

  public static final int esky_service_exception = 2131951886;

  public static final int event = 2131951887;

  public static final int example = 2131951888;

  public static final int exchange_order_record = 2131951889;

  public static final int expired = 2131951890;

  public static final int exposed_dropdown_menu_content_description = 2131951891;

  public static final int fab_transformation_scrim_behavior = 2131951892;

  public static final int fab_transformation_sheet_behavior = 2131951893;

  public static final int facebook = 2131951894;

  public static final int fcm_fallback_notification_channel_label = 2131951895;

  public static final int female = 2131951896;

  public static final int file = 2131951897;

  public static final int file_picker_app_name = 2131951898;

  public static final int find_most_interesting_topics = 2131951899;

  public static final int follow = 2131951900;

  public static final int followers = 2131951901;

  /**
   * follow (284), followers (285, value 2131951901) and following (286, value 2131951902) are
   * consecutive. "followe" and "followi" first differ at 'e' (101) against 'i' (105).
   */
  public static final int following = 2131951902;

  /**
   * footer_failed is 2131951903 at position 287, while srl_footer_failed further down is
   * 2131952295 at position 679, a gap of 392. Similar names do not mean similar or related ids, so
   * each caller must name the exact field it needs.
   */
  public static final int footer_failed = 2131951903;

  public static final int footer_finish = 2131951904;

  public static final int footer_loading = 2131951905;

  public static final int footer_nothing = 2131951906;

  public static final int footer_pulling = 2131951907;

  public static final int footer_refreshing = 2131951908;

  public static final int footer_release = 2131951909;

  public static final int forgot_password = 2131951910;

  public static final int fri = 2131951911;

  public static final int full_name = 2131951912;

  public static final int full_text = 2131951913;

  public static final int gcm_defaultSenderId = 2131951914;

  public static final int gender = 2131951915;

  public static final int get = 2131951916;

  public static final int get_it = 2131951917;

  public static final int get_more_coupons = 2131951918;

  public static final int get_started = 2131951919;

  public static final int go_to_the_coupon_center = 2131951920;

  public static final int google_api_key = 2131951921;

  public static final int google_app_id = 2131951922;

  public static final int google_crash_reporting_api_key = 2131951923;

  public static final int google_storage_bucket = 2131951924;

  public static final int header_failed = 2131951925;

  public static final int header_finish = 2131951926;

  public static final int header_loading = 2131951927;

  public static final int header_pulling = 2131951928;

  public static final int header_refreshing = 2131951929;

  public static final int header_release = 2131951930;

  public static final int header_secondary = 2131951931;

  public static final int header_update = 2131951932;

  public static final int hide_bottom_view_on_scroll_behavior = 2131951933;

  public static final int hide_replies = 2131951934;

  public static final int hot = 2131951935;

  public static final int hot_tag = 2131951936;

  public static final int hottest = 2131951937;

  public static final int hours_of_operation = 2131951938;

  public static final int i_am_over_21_years_old = 2131951939;

  /**
   * i_am_over_21_years_old is position 323 (2131951939). This name, with a trailing 2, is position
   * 324 (2131951940), because the shorter name is a prefix of it and sorts first.
   */
  public static final int i_am_over_21_years_old2 = 2131951940;

  public static final int i_can_t_seem_to_find_anything = 2131951941;

  public static final int i_can_t_seem_to_find_the_signal = 2131951942;

  public static final int i_have_read_and_accepted = 2131951943;

  public static final int i_have_read_and_accepted2 = 2131951944;

  /**
   * i_have_read_and_accepted2 is position 328. This name is position 329 (2131951945) because
   * after 'i' the '_' (95) sorts below 'c' (99).
   */
  public static final int icon_content_description = 2131951945;

  public static final int identify_qr_code = 2131951946;

  public static final int illegal_content = 2131951947;

  public static final int image_has_been = 2131951948;

  public static final int in_operation = 2131951949;

  public static final int indicator_color_error = 2131951950;

  public static final int infinity_club = 2131951951;

  public static final int instagram = 2131951952;

  public static final int interactive_message = 2131951953;

  public static final int invalid_verification_code = 2131951954;

  public static final int item_view_role_description = 2131951955;

  public static final int keep_signing_in_every_day_to_get_more_rewards = 2131951956;

  public static final int keyword = 2131951957;

  public static final int latest = 2131951958;

  public static final int library_roundedimageview_author = 2131951959;

  public static final int library_roundedimageview_authorWebsite = 2131951960;

  /**
   * Inside this run, mixed case inside a name still follows character codes. author (343) precedes
   * authorWebsite (344), isOpenSource (345) precedes libraryDescription (346), and 'D' (68) puts
   * libraryDescription before libraryName (347).
   */
  public static final int library_roundedimageview_isOpenSource = 2131951961;

  public static final int library_roundedimageview_libraryDescription = 2131951962;

  public static final int library_roundedimageview_libraryName = 2131951963;

  public static final int library_roundedimageview_libraryVersion = 2131951964;

  public static final int library_roundedimageview_libraryWebsite = 2131951965;

  public static final int library_roundedimageview_licenseId = 2131951966;

  public static final int library_roundedimageview_repositoryLink = 2131951967;

  public static final int like_me = 2131951968;

  public static final int likes = 2131951969;

  public static final int link = 2131951970;

  public static final int location = 2131951971;

  public static final int location_optional = 2131951972;

  public static final int location_permission = 2131951973;

  public static final int log_in_sign_up = 2131951974;

  public static final int log_in_with_password = 2131951975;

  public static final int login = 2131951976;

  public static final int login_to_see_more_exciting_content = 2131951977;

  public static final int logout = 2131951978;

  public static final int lucky_draw = 2131951979;

  /**
   * Starts eleven names with the m3_sys_motion_easing_ prefix, at positions 364 to 374 (2131951980
   * to 2131951990). male follows at 375 (2131951991), because the digit '3' (51) sorts below 'a'
   * (97).
   */
  public static final int m3_sys_motion_easing_emphasized = 2131951980;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131951981;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131951982;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131951983;

  public static final int m3_sys_motion_easing_legacy = 2131951984;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131951985;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131951986;

  public static final int m3_sys_motion_easing_linear = 2131951987;

  public static final int m3_sys_motion_easing_standard = 2131951988;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131951989;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131951990;

  public static final int male = 2131951991;

  public static final int maps_api_key = 2131951992;

  public static final int material_clock_display_divider = 2131951993;

  public static final int material_clock_toggle_content_description = 2131951994;

  /**
   * Position 379, value 2131951995. material_hour_selection (380) and material_hour_suffix (381)
   * follow, because '2' (50) sorts below 's' (115), and "sel" sorts below "suf".
   */
  public static final int material_hour_24h_suffix = 2131951995;

  public static final int material_hour_selection = 2131951996;

  public static final int material_hour_suffix = 2131951997;

  public static final int material_minute_selection = 2131951998;

  public static final int material_minute_suffix = 2131951999;

  /**
   * Position 384. The value moves from 2131951999 on the previous field to 2131952000 here. Only
   * the decimal digits roll over, and the step is still exactly one.
   */
  public static final int material_motion_easing_accelerated = 2131952000;

  public static final int material_motion_easing_decelerated = 2131952001;

  public static final int material_motion_easing_emphasized = 2131952002;

  public static final int material_motion_easing_linear = 2131952003;

  public static final int material_motion_easing_standard = 2131952004;

  public static final int material_slider_range_end = 2131952005;

  public static final int material_slider_range_start = 2131952006;

  public static final int material_slider_value = 2131952007;

  public static final int material_timepicker_am = 2131952008;

  public static final int material_timepicker_clock_mode_description = 2131952009;

  public static final int material_timepicker_hour = 2131952010;

  public static final int material_timepicker_minute = 2131952011;

  public static final int material_timepicker_pm = 2131952012;

  public static final int material_timepicker_select_time = 2131952013;

  public static final int material_timepicker_text_input_mode_description = 2131952014;

  public static final int message = 2131952015;

  public static final int minors_are_prohibited = 2131952016;

  public static final int mo = 2131952017;

  public static final int mon = 2131952018;

  public static final int monday_to_friday = 2131952019;

  /**
   * mo (401, 2131952017), mon (402), monday_to_friday (403) and more (404, 2131952020) are
   * consecutive. Each shorter prefix sorts first, and "mon" sorts below "mor" because 'n' (110) is
   * below 'r' (114).
   */
  public static final int more = 2131952020;

  /**
   * Begins 62 names sharing the mtrl_ prefix, from position 405 (2131952021) to
   * mtrl_timepicker_confirm at 466 (2131952082).
   */
  public static final int mtrl_badge_numberless_content_description = 2131952021;

  public static final int mtrl_checkbox_button_icon_path_checked = 2131952022;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2131952023;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952024;

  public static final int mtrl_checkbox_button_icon_path_name = 2131952025;

  /**
   * The icon_path names end at position 409. This name takes 410 (2131952026) because after
   * "mtrl_checkbox_button_" the 'i' (105) sorts below 'p' (112).
   */
  public static final int mtrl_checkbox_button_path_checked = 2131952026;

  public static final int mtrl_checkbox_button_path_group_name = 2131952027;

  public static final int mtrl_checkbox_button_path_name = 2131952028;

  public static final int mtrl_checkbox_button_path_unchecked = 2131952029;

  public static final int mtrl_checkbox_state_description_checked = 2131952030;

  public static final int mtrl_checkbox_state_description_indeterminate = 2131952031;

  public static final int mtrl_checkbox_state_description_unchecked = 2131952032;

  public static final int mtrl_chip_close_icon_content_description = 2131952033;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131952034;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131952035;

  public static final int mtrl_picker_a11y_next_month = 2131952036;

  public static final int mtrl_picker_a11y_prev_month = 2131952037;

  public static final int mtrl_picker_announce_current_range_selection = 2131952038;

  public static final int mtrl_picker_announce_current_selection = 2131952039;

  public static final int mtrl_picker_announce_current_selection_none = 2131952040;

  public static final int mtrl_picker_cancel = 2131952041;

  public static final int mtrl_picker_confirm = 2131952042;

  public static final int mtrl_picker_date_header_selected = 2131952043;

  public static final int mtrl_picker_date_header_title = 2131952044;

  public static final int mtrl_picker_date_header_unselected = 2131952045;

  public static final int mtrl_picker_day_of_week_column_header = 2131952046;

  public static final int mtrl_picker_end_date_description = 2131952047;

  public static final int mtrl_picker_invalid_format = 2131952048;

  public static final int mtrl_picker_invalid_format_example = 2131952049;

  public static final int mtrl_picker_invalid_format_use = 2131952050;

  public static final int mtrl_picker_invalid_range = 2131952051;

  public static final int mtrl_picker_navigate_to_current_year_description = 2131952052;

  public static final int mtrl_picker_navigate_to_year_description = 2131952053;

  public static final int mtrl_picker_out_of_range = 2131952054;

  public static final int mtrl_picker_range_header_only_end_selected = 2131952055;

  public static final int mtrl_picker_range_header_only_start_selected = 2131952056;

  public static final int mtrl_picker_range_header_selected = 2131952057;

  public static final int mtrl_picker_range_header_title = 2131952058;

  public static final int mtrl_picker_range_header_unselected = 2131952059;

  public static final int mtrl_picker_save = 2131952060;

  public static final int mtrl_picker_start_date_description = 2131952061;

  public static final int mtrl_picker_text_input_date_hint = 2131952062;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131952063;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131952064;

  public static final int mtrl_picker_text_input_day_abbr = 2131952065;

  public static final int mtrl_picker_text_input_month_abbr = 2131952066;

  public static final int mtrl_picker_text_input_year_abbr = 2131952067;

  public static final int mtrl_picker_today_description = 2131952068;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952069;

  public static final int mtrl_picker_toggle_to_day_selection = 2131952070;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131952071;

  public static final int mtrl_picker_toggle_to_year_selection = 2131952072;

  public static final int mtrl_switch_thumb_group_name = 2131952073;

  public static final int mtrl_switch_thumb_path_checked = 2131952074;

  public static final int mtrl_switch_thumb_path_morphing = 2131952075;

  public static final int mtrl_switch_thumb_path_name = 2131952076;

  public static final int mtrl_switch_thumb_path_pressed = 2131952077;

  public static final int mtrl_switch_thumb_path_unchecked = 2131952078;

  public static final int mtrl_switch_track_decoration_path = 2131952079;

  public static final int mtrl_switch_track_path = 2131952080;

  public static final int mtrl_timepicker_cancel = 2131952081;

  public static final int mtrl_timepicker_confirm = 2131952082;

  /**
   * Position 467, value 2131952083. It comes directly after the mtrl_ run because "mt" sorts below
   * "my", 't' (116) being below 'y' (121).
   */
  public static final int my_circles = 2131952083;

  public static final int my_coupon = 2131952084;

  public static final int my_gift = 2131952085;

  public static final int my_profile = 2131952086;

  public static final int name = 2131952087;

  public static final int navigate = 2131952088;

  public static final int network_error = 2131952089;

  public static final int new_chat = 2131952090;

  public static final int next = 2131952091;

  public static final int no_comments = 2131952092;

  public static final int no_data = 2131952093;

  public static final int no_followers = 2131952094;

  public static final int no_following = 2131952095;

  public static final int no_location = 2131952096;

  public static final int no_network = 2131952097;

  public static final int no_save = 2131952098;

  public static final int no_search_results = 2131952099;

  public static final int not_enough = 2131952100;

  /**
   * not_enough (484, 2131952100) and not_save (485, 2131952101) precede notification (486),
   * because after "not" the '_' (95) sorts below 'i' (105).
   */
  public static final int not_save = 2131952101;

  public static final int notification = 2131952102;

  public static final int notify_no_network = 2131952103;

  public static final int opening_time = 2131952104;

  /**
   * Position 489, value 2131952105. It precedes order_confirmation (490) because the capital 'N'
   * (78) is below '_' (95). The ordering is by raw character codes, not a case-insensitive
   * dictionary order.
   */
  public static final int orderNo = 2131952105;

  public static final int order_confirmation = 2131952106;

  public static final int order_no = 2131952107;

  public static final int order_retail = 2131952108;

  public static final int pack_up = 2131952109;

  public static final int password = 2131952110;

  public static final int password_toggle_content_description = 2131952111;

  public static final int path_password_eye = 2131952112;

  public static final int path_password_eye_mask_strike_through = 2131952113;

  public static final int path_password_eye_mask_visible = 2131952114;

  public static final int path_password_strike_through = 2131952115;

  public static final int pay_by_coins = 2131952116;

  /**
   * pay_by_coins is position 500 (2131952116) and this name is 501 (2131952117). After "pay" the
   * '_' (95) sorts just below 'a' (97).
   */
  public static final int payable_coins = 2131952117;

  public static final int pending_delivery = 2131952118;

  public static final int pengundian_ndimulai_dari = 2131952119;

  public static final int peraturan_event = 2131952120;

  public static final int peraturan_event_dot = 2131952121;

  public static final int photo = 2131952122;

  public static final int pickerview_cancel = 2131952123;

  public static final int pickerview_day = 2131952124;

  public static final int pickerview_hours = 2131952125;

  public static final int pickerview_minutes = 2131952126;

  public static final int pickerview_month = 2131952127;

  public static final int pickerview_seconds = 2131952128;

  public static final int pickerview_submit = 2131952129;

  public static final int pickerview_year = 2131952130;

  public static final int pickup_time = 2131952131;

  public static final int places_autocomplete_clear_button = 2131952132;

  public static final int places_autocomplete_label = 2131952133;

  public static final int places_autocomplete_no_results_for_query = 2131952134;

  public static final int places_autocomplete_search_hint = 2131952135;

  public static final int places_cancel = 2131952136;

  public static final int places_powered_by_google = 2131952137;

  public static final int places_search_error = 2131952138;

  public static final int places_try_again = 2131952139;

  public static final int please_add_the_address = 2131952140;

  public static final int please_enter_6_to_20_letters_or_numbers = 2131952141;

  public static final int please_enter_address_detail = 2131952142;

  public static final int please_enter_name = 2131952143;

  public static final int please_enter_password = 2131952144;

  public static final int please_enter_post_code = 2131952145;

  public static final int please_fill_in_the_consignee_s_name = 2131952146;

  public static final int please_fill_in_the_postal_code = 2131952147;

  public static final int please_fill_in_your_phone_number = 2131952148;

  public static final int please_input_mobile_number_starting_with = 2131952149;

  public static final int please_select_state_city = 2131952150;

  public static final int popular_circles = 2131952151;

  public static final int post = 2131952152;

  public static final int post_code = 2131952153;

  public static final int posting_time = 2131952154;

  public static final int posting_treatment = 2131952155;

  public static final int posts = 2131952156;

  public static final int posts_cannot_be_displayed = 2131952157;

  public static final int profile = 2131952158;

  public static final int project_id = 2131952159;

  /**
   * Begins 81 names sharing the ps_ prefix, from position 544 (2131952160) to ps_webp_tag at 624
   * (2131952240), all contiguous.
   */
  public static final int ps_all_audio = 2131952160;

  public static final int ps_audio = 2131952161;

  public static final int ps_audio_empty = 2131952162;

  public static final int ps_audio_error = 2131952163;

  public static final int ps_camera = 2131952164;

  public static final int ps_camera_roll = 2131952165;

  public static final int ps_camera_roll_num = 2131952166;

  public static final int ps_cancel = 2131952167;

  public static final int ps_choose_limit_seconds = 2131952168;

  public static final int ps_choose_max_seconds = 2131952169;

  public static final int ps_choose_min_seconds = 2131952170;

  public static final int ps_completed = 2131952171;

  public static final int ps_confirm = 2131952172;

  public static final int ps_current_month = 2131952173;

  public static final int ps_current_week = 2131952174;

  public static final int ps_data_exception = 2131952175;

  public static final int ps_data_null = 2131952176;

  public static final int ps_default_original_image = 2131952177;

  public static final int ps_done = 2131952178;

  public static final int ps_done_front_num = 2131952179;

  public static final int ps_editor = 2131952180;

  public static final int ps_empty = 2131952181;

  public static final int ps_empty_audio_title = 2131952182;

  public static final int ps_empty_title = 2131952183;

  public static final int ps_error = 2131952184;

  public static final int ps_gif_tag = 2131952185;

  public static final int ps_go_setting = 2131952186;

  public static final int ps_jurisdiction = 2131952187;

  public static final int ps_know = 2131952188;

  public static final int ps_long_chart = 2131952189;

  public static final int ps_message_audio_max_num = 2131952190;

  public static final int ps_message_max_num = 2131952191;

  public static final int ps_message_video_max_num = 2131952192;

  public static final int ps_min_audio_num = 2131952193;

  public static final int ps_min_img_num = 2131952194;

  public static final int ps_min_video_num = 2131952195;

  public static final int ps_not_crop_data = 2131952196;

  public static final int ps_original_image = 2131952197;

  public static final int ps_pause_audio = 2131952198;

  public static final int ps_photograph = 2131952199;

  public static final int ps_play_audio = 2131952200;

  public static final int ps_please = 2131952201;

  public static final int ps_please_select = 2131952202;

  public static final int ps_preview = 2131952203;

  /**
   * ps_preview (587, 2131952203), this name (588, 2131952204) and ps_preview_image_num (589,
   * 2131952205) line up because the bare name sorts first and the digit '1' (49) sorts below '_'
   * (95).
   */
  public static final int ps_preview1 = 2131952204;

  public static final int ps_preview_image_num = 2131952205;

  public static final int ps_preview_num = 2131952206;

  public static final int ps_preview_num1 = 2131952207;

  public static final int ps_prompt = 2131952208;

  public static final int ps_prompt_audio_content = 2131952209;

  public static final int ps_prompt_image_content = 2131952210;

  public static final int ps_prompt_video_content = 2131952211;

  public static final int ps_quit_audio = 2131952212;

  public static final int ps_record_video = 2131952213;

  public static final int ps_rule = 2131952214;

  public static final int ps_save_audio_error = 2131952215;

  public static final int ps_save_image_error = 2131952216;

  public static final int ps_save_success = 2131952217;

  public static final int ps_save_video_error = 2131952218;

  public static final int ps_select = 2131952219;

  public static final int ps_select1 = 2131952220;

  public static final int ps_select_audio_max_second = 2131952221;

  public static final int ps_select_audio_min_second = 2131952222;

  public static final int ps_select_max_size = 2131952223;

  public static final int ps_select_min_size = 2131952224;

  public static final int ps_select_no_support = 2131952225;

  public static final int ps_select_video_max_second = 2131952226;

  public static final int ps_select_video_min_second = 2131952227;

  public static final int ps_send = 2131952228;

  public static final int ps_send1 = 2131952229;

  public static final int ps_send_num = 2131952230;

  /**
   * ps_send (612, 2131952228), ps_send1 (613), ps_send_num (614) and this name (615, 2131952231)
   * follow the same rule: a prefix comes first, and '1' (49) comes before '_' (95).
   */
  public static final int ps_send_num1 = 2131952231;

  public static final int ps_stop_audio = 2131952232;

  public static final int ps_take_picture = 2131952233;

  public static final int ps_tape = 2131952234;

  public static final int ps_use_camera = 2131952235;

  public static final int ps_use_sound = 2131952236;

  public static final int ps_video_error = 2131952237;

  public static final int ps_video_toast = 2131952238;

  public static final int ps_warning = 2131952239;

  public static final int ps_webp_tag = 2131952240;

  public static final int put_away = 2131952241;

  public static final int qr_code = 2131952242;

  public static final int quantity = 2131952243;

  public static final int quit_hint_app = 2131952244;

  public static final int read_write_access_permission = 2131952245;

  public static final int reason_for_violation = 2131952246;

  public static final int recalled_a_message = 2131952247;

  public static final int received = 2131952248;

  public static final int recent_chat = 2131952249;

  public static final int recommend = 2131952250;

  public static final int redeem = 2131952251;

  public static final int redeem_benefits = 2131952252;

  public static final int redeem_orders = 2131952253;

  public static final int redeem_quantity = 2131952254;

  public static final int redeem_records = 2131952255;

  public static final int register_or_login_with_mobile_number = 2131952256;

  public static final int relevancy = 2131952257;

  public static final int replay = 2131952258;

  public static final int reply = 2131952259;

  public static final int resend_by_sms = 2131952260;

  public static final int resend_in = 2131952261;

  /**
   * resend_by_sms (644, 2131952260) and resend_in (645) come before this name (646, 2131952262),
   * because "resen" and "reset" differ at 'n' (110) against 't' (116).
   */
  public static final int reset_password_with_mobile_number = 2131952262;

  public static final int restricted_by_law_and = 2131952263;

  public static final int reupload = 2131952264;

  public static final int robbed = 2131952265;

  public static final int rp = 2131952266;

  public static final int sa = 2131952267;

  public static final int sat = 2131952268;

  /**
   * rp (650, 2131952266), sa (651), sat (652) and this name (653, 2131952269) are consecutive.
   * Two-letter names sort before longer names they begin.
   */
  public static final int saturday_to_sunday = 2131952269;

  public static final int save = 2131952270;

  public static final int save_and_post = 2131952271;

  public static final int save_draft = 2131952272;

  public static final int save_video = 2131952273;

  public static final int search = 2131952274;

  public static final int search_menu_title = 2131952275;

  public static final int searchbar_scrolling_view_behavior = 2131952276;

  public static final int searchview_clear_text_content_description = 2131952277;

  public static final int searchview_navigation_content_description = 2131952278;

  public static final int select_an_article = 2131952279;

  public static final int select_region = 2131952280;

  public static final int select_your_country = 2131952281;

  public static final int send = 2131952282;

  public static final int set_as_default_address = 2131952283;

  public static final int set_new_password = 2131952284;

  public static final int set_your_profile = 2131952285;

  public static final int settings = 2131952286;

  public static final int share_something = 2131952287;

  public static final int share_with_friends = 2131952288;

  public static final int shipped = 2131952289;

  public static final int shipping_address = 2131952290;

  public static final int side_sheet_accessibility_pane_title = 2131952291;

  public static final int side_sheet_behavior = 2131952292;

  /**
   * Begins 17 names sharing the srl_ prefix, at positions 677 to 693 (2131952293 to 2131952309).
   * They are separate from the footer_ and header_ names earlier, which have ids of their own.
   */
  public static final int srl_component_falsify = 2131952293;

  public static final int srl_content_empty = 2131952294;

  public static final int srl_footer_failed = 2131952295;

  public static final int srl_footer_finish = 2131952296;

  public static final int srl_footer_loading = 2131952297;

  public static final int srl_footer_nothing = 2131952298;

  public static final int srl_footer_pulling = 2131952299;

  public static final int srl_footer_refreshing = 2131952300;

  public static final int srl_footer_release = 2131952301;

  public static final int srl_header_failed = 2131952302;

  public static final int srl_header_finish = 2131952303;

  public static final int srl_header_loading = 2131952304;

  public static final int srl_header_pulling = 2131952305;

  public static final int srl_header_refreshing = 2131952306;

  public static final int srl_header_release = 2131952307;

  public static final int srl_header_secondary = 2131952308;

  public static final int srl_header_update = 2131952309;

  public static final int state_city = 2131952310;

  public static final int status_bar_notification_info_overflow = 2131952311;

  public static final int store_detail = 2131952312;

  public static final int store_name = 2131952313;

  public static final int stores_worked_in = 2131952314;

  public static final int su = 2131952315;

  public static final int submit = 2131952316;

  public static final int success = 2131952317;

  public static final int success_checked_infor_32_days = 2131952318;

  /**
   * su (699, 2131952315), submit (700), success (701) and success_checked_infor_32_days (702) come
   * before sun (703, 2131952319), because "suc" sorts below "sun".
   */
  public static final int sun = 2131952319;

  public static final int system_notification = 2131952320;

  public static final int tel = 2131952321;

  public static final int terms_of_service_privacy_policy = 2131952322;

  public static final int th = 2131952323;

  public static final int the_app_download = 2131952324;

  public static final int the_password_you_entered_twice_did_not_match = 2131952325;

  public static final int the_requested_scope_is_invalid = 2131952326;

  public static final int the_upload_timed_out = 2131952327;

  public static final int this_post_has_been_deleted = 2131952328;

  /**
   * th (707, 2131952323) starts the "th" names. The the_ names follow, then
   * this_post_has_been_deleted (712), and thu lands at 713 (2131952329), because 'i' (105) is
   * below 'u' (117).
   */
  public static final int thu = 2131952329;

  public static final int tiktok = 2131952330;

  public static final int time_out_please_try_again_later = 2131952331;

  public static final int to_ensure_compliance = 2131952332;

  public static final int to_improves_the = 2131952333;

  public static final int to_redeem_products = 2131952334;

  public static final int today = 2131952335;

  public static final int total_dot = 2131952336;

  public static final int trading_time = 2131952337;

  public static final int try_refresh = 2131952338;

  public static final int tu = 2131952339;

  public static final int tue = 2131952340;

  public static final int twitter = 2131952341;

  /**
   * Begins 13 names sharing the type_ prefix, positions 726 to 738 (2131952342 to 2131952354).
   * ucrop_crop follows at 739.
   */
  public static final int type_apk = 2131952342;

  public static final int type_archive = 2131952343;

  public static final int type_certificate = 2131952344;

  public static final int type_directory = 2131952345;

  public static final int type_document = 2131952346;

  public static final int type_drawing = 2131952347;

  public static final int type_excel = 2131952348;

  public static final int type_image = 2131952349;

  public static final int type_music = 2131952350;

  public static final int type_pdf = 2131952351;

  public static final int type_power_point = 2131952352;

  public static final int type_video = 2131952353;

  public static final int type_word = 2131952354;

  public static final int ucrop_crop = 2131952355;

  public static final int ucrop_error_input_data_is_absent = 2131952356;

  public static final int ucrop_gif_tag = 2131952357;

  public static final int ucrop_label_edit_photo = 2131952358;

  public static final int ucrop_label_original = 2131952359;

  public static final int ucrop_menu_crop = 2131952360;

  public static final int ucrop_mutate_exception_hint = 2131952361;

  public static final int ucrop_not_crop = 2131952362;

  public static final int ucrop_rotate = 2131952363;

  /**
   * Last of ten ucrop_ names, which run from position 739 (2131952355) to this one at 748
   * (2131952364).
   */
  public static final int ucrop_scale = 2131952364;

  public static final int unfollow = 2131952365;

  public static final int usage_time = 2131952366;

  public static final int use = 2131952367;

  public static final int use_images_and = 2131952368;

  public static final int user = 2131952369;

  public static final int username = 2131952370;

  /**
   * user (753, 2131952369), username (754) and users (755, 2131952371) are consecutive. user sorts
   * first as a prefix, and 'n' (110) puts username before users ('s' is 115).
   */
  public static final int users = 2131952371;

  /**
   * Position 756, value 2131952372. That is 720 above VCoins (2131951652), since case separates
   * the two spellings. v_coins_bills (757) and v_coins_details (758) follow, and verification_code
   * is 759 because '_' (95) is below 'e' (101).
   */
  public static final int v_coin = 2131952372;

  public static final int v_coins_bills = 2131952373;

  public static final int v_coins_details = 2131952374;

  public static final int verification_code = 2131952375;

  public static final int view_more_comments = 2131952376;

  public static final int view_more_replies = 2131952377;

  public static final int views = 2131952378;

  public static final int we = 2131952379;

  public static final int website = 2131952380;

  /**
   * we (763, 2131952379) and website (764) come before wed (765, 2131952381), because after "we"
   * the 'b' (98) sorts below 'd' (100).
   */
  public static final int wed = 2131952381;

  public static final int welcome_to_infinity_club = 2131952382;

  public static final int winning_records = 2131952383;

  /**
   * winning_records is position 767 (2131952383) and this name is 768 (2131952384), because the
   * shorter name is a prefix of it.
   */
  public static final int winning_records1 = 2131952384;

  public static final int write_message = 2131952385;

  public static final int wrong_mobile_phone_number_format = 2131952386;

  public static final int wrong_tel = 2131952387;

  /**
   * Begins the six xpopup_ names at positions 772 to 777 (2131952388 to 2131952393). The 26
   * xupdate_ names follow at 778 to 803.
   */
  public static final int xpopup_cancel = 2131952388;

  public static final int xpopup_image_not_exist = 2131952389;

  public static final int xpopup_ok = 2131952390;

  public static final int xpopup_save = 2131952391;

  public static final int xpopup_saved_fail = 2131952392;

  public static final int xpopup_saved_to_gallery = 2131952393;

  public static final int xupdate_connecting_service = 2131952394;

  public static final int xupdate_download_complete = 2131952395;

  public static final int xupdate_error_check_apk_cache_dir_empty = 2131952396;

  public static final int xupdate_error_check_ignored_version = 2131952397;

  public static final int xupdate_error_check_json_empty = 2131952398;

  public static final int xupdate_error_check_net_request = 2131952399;

  public static final int xupdate_error_check_no_network = 2131952400;

  public static final int xupdate_error_check_no_new_version = 2131952401;

  public static final int xupdate_error_check_no_wifi = 2131952402;

  public static final int xupdate_error_check_parse = 2131952403;

  public static final int xupdate_error_check_updating = 2131952404;

  public static final int xupdate_error_download_failed = 2131952405;

  public static final int xupdate_error_download_permission_denied = 2131952406;

  public static final int xupdate_error_install_failed = 2131952407;

  public static final int xupdate_error_prompt_activity_destroy = 2131952408;

  public static final int xupdate_error_prompt_unknown = 2131952409;

  public static final int xupdate_lab_background_update = 2131952410;

  public static final int xupdate_lab_downloading = 2131952411;

  public static final int xupdate_lab_ignore = 2131952412;

  public static final int xupdate_lab_install = 2131952413;

  public static final int xupdate_lab_new_version_size = 2131952414;

  public static final int xupdate_lab_ready_update = 2131952415;

  public static final int xupdate_lab_update = 2131952416;

  public static final int xupdate_start_download = 2131952417;

  public static final int xupdate_tip_download_url_error = 2131952418;

  public static final int xupdate_tip_permissions_reject = 2131952419;

  public static final int yes = 2131952420;

  /**
   * Position 805, value 2131952421. It follows yes because "yes" is a prefix of it.
   */
  public static final int yesterday = 2131952421;

  public static final int your_information_cannot = 2131952422;

  /**
   * Last field, position 807, value 2131952423, for 808 fields in all. The largest value is
   * 15531224 below Integer.MAX_VALUE, so every value is a positive int. Because values follow
   * positions, a field inserted anywhere in the list would move every later value up by one, and
   * every caller compiled against the old numbers would need recompiling.
   */
  public static final int your_password_has_been_changed_successfully = 2131952423;
}
