/*
 * Maps each layout name to the int resource ID that Android layout-inflation calls such as
 * LayoutInflater.inflate and Activity.setContentView accept, with one public static final int per
 * layout. No field has a value where it is declared. Each one gets its value in the single static
 * initializer, which the JVM runs once, when a read of any field first initializes the class. The
 * assigned values are 442 consecutive integers from 2131558400 to 2131558841, so no two names
 * share an ID. The class holds no other state and has no methods, and its private constructor
 * stops it from being instantiated elsewhere.
 */
package com.lanterix.club;

/**
 * Marked final and given a private constructor, so no other class can extend it or create an
 * instance of it. Callers touch only its static fields, for example by reading
 * R$layout.home_fragment, and that first read is what runs the static block.
 */
public final class R$layout {
  /**
   * This is a blank final with no initializer here, so Java requires the static block to assign it
   * exactly once or the class fails to compile. Because it is not a constant variable, callers
   * load its value, 2131558400, from this class at run time instead of having the number folded
   * into their own code. For the same reason it cannot be used as a case label in a switch
   * statement. Every other field in the class follows the same pattern.
   */
  public static final int _xpopup_adapter_text;
  
  /**
   * Holds 2131558401, exactly one above the field declared before it. The 17 fields with the
   * _xpopup_ prefix take 2131558400 through 2131558416, the lowest values in the class, and each
   * sits at 2131558400 plus its place in the declaration order.
   */
  public static final int _xpopup_adapter_text_match;
  
  public static final int _xpopup_attach_impl_list;
  
  public static final int _xpopup_attach_popup_view;
  
  public static final int _xpopup_bottom_impl_list;
  
  public static final int _xpopup_bottom_popup_view;
  
  /**
   * _xpopup_bubble_attach_popup_view is the seventh declared field, zero-based index 6, so it
   * holds 2131558400 + 6 = 2131558406, which the static block confirms.
   */
  public static final int _xpopup_bubble_attach_popup_view;
  
  public static final int _xpopup_center_impl_confirm;
  
  public static final int _xpopup_center_impl_list;
  
  public static final int _xpopup_center_impl_loading;
  
  public static final int _xpopup_center_popup_view;
  
  /**
   * _xpopup_divider holds 2131558411, and its neighbours _xpopup_center_popup_view and
   * _xpopup_drawer_popup_view hold 2131558410 and 2131558412. This one-step spacing runs through
   * the whole class.
   */
  public static final int _xpopup_divider;
  
  public static final int _xpopup_drawer_popup_view;
  
  public static final int _xpopup_fullscreen_popup_view;
  
  public static final int _xpopup_image_viewer_popup_view;
  
  public static final int _xpopup_partshadow_popup_view;
  
  /**
   * Last of the _xpopup_ run, at 2131558416. The next declaration continues at 2131558417 with no
   * gap, so the two name groups form one unbroken numeric range.
   */
  public static final int _xpopup_position_popup_view;
  
  /**
   * abc_action_bar_title_item opens the group of 28 fields prefixed abc_, which covers 2131558417
   * through 2131558444. Its declaration position still matches its value, even though the static
   * block assigns the _xpopup_ fields after this one.
   */
  public static final int abc_action_bar_title_item;
  
  public static final int abc_action_bar_up_container;
  
  public static final int abc_action_menu_item_layout;
  
  public static final int abc_action_menu_layout;
  
  public static final int abc_action_mode_bar;
  
  public static final int abc_action_mode_close_item_material;
  
  public static final int abc_activity_chooser_view;
  
  public static final int abc_activity_chooser_view_list_item;
  
  public static final int abc_alert_dialog_button_bar_material;
  
  public static final int abc_alert_dialog_material;
  
  public static final int abc_alert_dialog_title_material;
  
  public static final int abc_cascading_menu_item_layout;
  
  public static final int abc_dialog_title_material;
  
  public static final int abc_expanded_menu_layout;
  
  public static final int abc_list_menu_item_checkbox;
  
  public static final int abc_list_menu_item_icon;
  
  public static final int abc_list_menu_item_layout;
  
  public static final int abc_list_menu_item_radio;
  
  /**
   * abc_popup_menu_header_item_layout at 2131558435 and abc_popup_menu_item_layout at 2131558436
   * sit side by side, with header declared first and holding the lower ID.
   */
  public static final int abc_popup_menu_header_item_layout;
  
  public static final int abc_popup_menu_item_layout;
  
  public static final int abc_screen_content_include;
  
  public static final int abc_screen_simple;
  
  public static final int abc_screen_simple_overlay_action_mode;
  
  public static final int abc_screen_toolbar;
  
  public static final int abc_search_dropdown_item_icons_2line;
  
  public static final int abc_search_view;
  
  public static final int abc_select_dialog_material;
  
  /**
   * abc_tooltip closes the abc_ group at 2131558444. Subtracting the first ID 2131558400 gives 44,
   * its zero-based index among all 442 declarations.
   */
  public static final int abc_tooltip;
  
  /**
   * about_activity is declared 46th, zero-based index 45, so it holds 2131558400 + 45 =
   * 2131558445. The same rule, base plus declaration index, gives the value of any field in this
   * class. A wrong number can therefore be spotted by counting declarations.
   */
  public static final int about_activity;
  
  public static final int activity_file_picker;
  
  public static final int activity_main;
  
  public static final int activity_preview;
  
  public static final int add_view;
  
  /**
   * address_activity, address_adapter, address_no_data_view and address_redact_activity hold the
   * four consecutive IDs 2131558450 to 2131558453. Since every ID here is distinct, a plain int
   * comparison is enough to tell any two of these layouts apart.
   */
  public static final int address_activity;
  
  public static final int address_adapter;
  
  public static final int address_no_data_view;
  
  public static final int address_redact_activity;
  
  public static final int agentweb_error_page;
  
  public static final int all_fragment;
  
  public static final int area_pop;
  
  public static final int attention_layout;
  
  /**
   * The three base_layout_ fields take 2131558458, 2131558459 and 2131558460 in the order empty,
   * error, loading, which is also the order of their declarations.
   */
  public static final int base_layout_empty;
  
  public static final int base_layout_error;
  
  public static final int base_layout_loading;
  
  public static final int base_video_fragment;
  
  public static final int bottom_image_adapter;
  
  public static final int bottom_navigation_item;
  
  public static final int brvah_quick_view_load_more;
  
  /**
   * chat_activity holds 2131558465 and chat_title_layout holds 2131558466. Neighbouring
   * declarations get adjacent IDs throughout, because the values are handed out in declaration
   * order.
   */
  public static final int chat_activity;
  
  public static final int chat_title_layout;
  
  public static final int child_commend_layout;
  
  public static final int circle_details_activity;
  
  public static final int circles_activity;
  
  /**
   * circle_details_activity at 2131558468 comes before circles_activity at 2131558469 in both
   * declaration and value. The four circle names together take 2131558468 to 2131558471.
   */
  public static final int circles_adapter;
  
  public static final int circles_details_fragment;
  
  public static final int coins_adapter;
  
  public static final int coins_frgament;
  
  public static final int comment_pop;
  
  public static final int control_view;
  
  /**
   * coupon_activity is at zero-based index 76, so its value is 2131558400 + 76 = 2131558476. The
   * seven coupon_ fields then run up to coupon_pop_adapter at 2131558482.
   */
  public static final int coupon_activity;
  
  public static final int coupon_adapter;
  
  public static final int coupon_center_activity;
  
  public static final int coupon_info_adapter;
  
  public static final int coupon_list_adapter;
  
  public static final int coupon_list_fragment;
  
  public static final int coupon_pop_adapter;
  
  public static final int custom_attach_popup;
  
  public static final int custom_dialog;
  
  public static final int cutting_adapter;
  
  public static final int cutting_pop;
  
  /**
   * cv_layout_calendar_view and cv_week_bar hold 2131558487 and 2131558488, directly below the
   * design_ group that starts at 2131558489.
   */
  public static final int cv_layout_calendar_view;
  
  public static final int cv_week_bar;
  
  /**
   * design_bottom_navigation_item begins the 15 design_ fields, 2131558489 through 2131558503.
   * bottom_navigation_item, declared earlier, is a separate field with its own ID 2131558463, so
   * the two names never yield the same value.
   */
  public static final int design_bottom_navigation_item;
  
  public static final int design_bottom_sheet_dialog;
  
  public static final int design_layout_snackbar;
  
  public static final int design_layout_snackbar_include;
  
  public static final int design_layout_tab_icon;
  
  public static final int design_layout_tab_text;
  
  public static final int design_menu_item_action_area;
  
  public static final int design_navigation_item;
  
  public static final int design_navigation_item_header;
  
  public static final int design_navigation_item_separator;
  
  public static final int design_navigation_item_subheader;
  
  public static final int design_navigation_menu;
  
  public static final int design_navigation_menu_item;
  
  public static final int design_text_input_end_icon;
  
  public static final int design_text_input_start_icon;
  
  /**
   * dialog_base_loading and dialog_text_loading are 2131558504 and 2131558505. Both differ from
   * base_layout_loading at 2131558460 despite the similar names.
   */
  public static final int dialog_base_loading;
  
  public static final int dialog_text_loading;
  
  public static final int discovery_fragment;
  
  /**
   * The eight dkplayer_ fields occupy 2131558507 through 2131558514, from
   * dkplayer_layout_complete_view to dkplayer_layout_vod_control_view.
   */
  public static final int dkplayer_layout_complete_view;
  
  public static final int dkplayer_layout_error_view;
  
  public static final int dkplayer_layout_gesture_control_view;
  
  public static final int dkplayer_layout_live_control_view;
  
  public static final int dkplayer_layout_prepare_view;
  
  public static final int dkplayer_layout_standard_controller;
  
  public static final int dkplayer_layout_title_view;
  
  public static final int dkplayer_layout_vod_control_view;
  
  /**
   * draft_box_activity, draft_box_img_adapter, draft_box_video_adapter and draft_title_adapter
   * take 2131558515 through 2131558518, in that order.
   */
  public static final int draft_box_activity;
  
  public static final int draft_box_img_adapter;
  
  public static final int draft_box_video_adapter;
  
  public static final int draft_title_adapter;
  
  public static final int edit_delete_pop;
  
  public static final int edit_image_fragment;
  
  public static final int edittext_bottom_popup;
  
  /**
   * Seven emoji_ fields follow, 2131558522 to 2131558528. item_emoji, declared later under the
   * item_ prefix, is a different field at 2131558573.
   */
  public static final int emoji_adapter_item_emoji;
  
  public static final int emoji_adapter_item_emoji_search;
  
  public static final int emoji_dialog_search;
  
  public static final int emoji_popup_search;
  
  public static final int emoji_popup_window_skin;
  
  public static final int emoji_view;
  
  public static final int emoji_view_category;
  
  /**
   * english_week_bar holds 2131558529, which is separate from cv_week_bar at 2131558488. The two
   * values share nothing beyond lying in this class's range.
   */
  public static final int english_week_bar;
  
  public static final int environment_dialog;
  
  public static final int exchange_adapter;
  
  public static final int exchange_list_activity;
  
  public static final int following_activity;
  
  public static final int fragment_directory;
  
  public static final int friend_adapter;
  
  public static final int gift_activity;
  
  public static final int gift_adapter;
  
  public static final int group_activity;
  
  /**
   * group_activity, group_adapter, group_adapter_default_empty_view and group_fragment take
   * 2131558538 to 2131558541. group_adapter_default_empty_view, whose name extends group_adapter,
   * takes the very next ID.
   */
  public static final int group_adapter;
  
  public static final int group_adapter_default_empty_view;
  
  public static final int group_fragment;
  
  public static final int h_detail_activity;
  
  public static final int header_adapter;
  
  /**
   * home_adapter starts ten home_ fields, 2131558544 to 2131558553. home_fragment among them is
   * declared 148th, so its value is 2131558400 + 147 = 2131558547.
   */
  public static final int home_adapter;
  
  public static final int home_add_pop;
  
  public static final int home_banner_layout;
  
  public static final int home_fragment;
  
  public static final int home_like_layout;
  
  public static final int home_menu_navigation;
  
  public static final int home_navigation_layout;
  
  public static final int home_picture_layout;
  
  public static final int home_top_banner_adapter;
  
  public static final int home_video_layout;
  
  /**
   * homepage_activity and homepage_adapter, at 2131558554 and 2131558555, are declared right after
   * the last home_ field and continue its numbering.
   */
  public static final int homepage_activity;
  
  public static final int homepage_adapter;
  
  public static final int hot_lat_pot_adapter;
  
  public static final int hot_tag_adapter;
  
  public static final int hot_tag_search_activity;
  
  public static final int hot_tag_search_adapter;
  
  public static final int hot_top_adapter;
  
  /**
   * hottopic_activity at 2131558561 follows hot_top_adapter at 2131558560, one step up like every
   * other neighbour.
   */
  public static final int hottopic_activity;
  
  public static final int image_adapter;
  
  public static final int image_view;
  
  public static final int incentive_dialog;
  
  public static final int incentive_menu;
  
  public static final int include_pickerview_topbar;
  
  public static final int income_dialog;
  
  public static final int indicator_adapter;
  
  public static final int interactive_adapter;
  
  public static final int interactive_message_activity;
  
  /**
   * The two item_dialogx_ fields are 2131558571 and 2131558572, while the layout_dialogx_ group
   * sits higher, from 2131558590 onward. Sharing part of a name does not place IDs together.
   */
  public static final int item_dialogx_material_bottom_menu_normal_text;
  
  public static final int item_dialogx_material_context_menu_normal_text;
  
  public static final int item_emoji;
  
  public static final int item_emoji_vprecy;
  
  public static final int item_file;
  
  /**
   * Each item_..._receive field sits exactly one below its _send partner. Image uses 2131558576
   * and 2131558577, text uses 2131558581 and 2131558582, and video uses 2131558583 and 2131558584.
   */
  public static final int item_image_receive;
  
  public static final int item_image_send;
  
  public static final int item_pager_emoji_gride;
  
  public static final int item_round_show;
  
  public static final int item_show_time;
  
  public static final int item_text_receive;
  
  public static final int item_text_send;
  
  public static final int item_video_receive;
  
  public static final int item_video_send;
  
  public static final int label_adapter;
  
  public static final int language_activity;
  
  public static final int language_adapter;
  
  public static final int layout_basepickerview;
  
  public static final int layout_bottom_main;
  
  /**
   * Each layout_dialogx_..._dark field is exactly one above its unsuffixed partner, for example
   * layout_dialogx_bottom_material at 2131558590 and layout_dialogx_bottom_material_dark at
   * 2131558591. The six such pairs cover 2131558590 to 2131558603, with layout_dialogx_custom and
   * layout_dialogx_empty placed between the first two pairs.
   */
  public static final int layout_dialogx_bottom_material;
  
  public static final int layout_dialogx_bottom_material_dark;
  
  public static final int layout_dialogx_custom;
  
  public static final int layout_dialogx_empty;
  
  public static final int layout_dialogx_fullscreen;
  
  public static final int layout_dialogx_fullscreen_dark;
  
  public static final int layout_dialogx_material;
  
  public static final int layout_dialogx_material_dark;
  
  public static final int layout_dialogx_popmenu_material;
  
  public static final int layout_dialogx_popmenu_material_dark;
  
  public static final int layout_dialogx_popnotification_material;
  
  public static final int layout_dialogx_popnotification_material_dark;
  
  public static final int layout_dialogx_poptip_material;
  
  public static final int layout_dialogx_poptip_material_dark;
  
  /**
   * layout_dialogx_wait closes the group at 2131558604, one above the last _dark entry.
   */
  public static final int layout_dialogx_wait;
  
  public static final int layout_expand_text;
  
  /**
   * layout_tiktok_controller at 2131558606 and layout_topbar at 2131558607 follow
   * layout_expand_text at 2131558605, after the layout_dialogx_ group ends.
   */
  public static final int layout_tiktok_controller;
  
  public static final int layout_topbar;
  
  public static final int left_adapter;
  
  public static final int likes_activity;
  
  public static final int likes_adapter;
  
  /**
   * likeview holds 2131558611, one above likes_adapter, because it is declared right after it.
   */
  public static final int likeview;
  
  public static final int list_item_lucky_draw;
  
  public static final int load_pop_view;
  
  public static final int location_activity;
  
  public static final int location_adapter;
  
  /**
   * location_activity, location_adapter and location_fragment hold 2131558614 to 2131558616, and
   * login_activity follows at 2131558617.
   */
  public static final int location_fragment;
  
  public static final int login_activity;
  
  /**
   * The five m3_ fields hold 2131558618 to 2131558622. The similar-looking mtrl_alert_dialog
   * fields come later, from 2131558651, and are separate IDs.
   */
  public static final int m3_alert_dialog;
  
  public static final int m3_alert_dialog_actions;
  
  public static final int m3_alert_dialog_title;
  
  public static final int m3_auto_complete_simple_item;
  
  public static final int m3_side_sheet_dialog;
  
  public static final int main_commend_layout;
  
  public static final int marqueen_layout_notice_item;
  
  /**
   * Fourteen material_ fields span 2131558625 to 2131558638, from material_chip_input_combo to
   * material_timepicker_textinput_display.
   */
  public static final int material_chip_input_combo;
  
  public static final int material_clock_display;
  
  public static final int material_clock_display_divider;
  
  public static final int material_clock_period_toggle;
  
  public static final int material_clock_period_toggle_land;
  
  public static final int material_clockface_textview;
  
  public static final int material_clockface_view;
  
  public static final int material_radial_view_group;
  
  public static final int material_textinput_timepicker;
  
  public static final int material_time_chip;
  
  public static final int material_time_input;
  
  public static final int material_timepicker;
  
  public static final int material_timepicker_dialog;
  
  public static final int material_timepicker_textinput_display;
  
  public static final int me_adapter;
  
  /**
   * menu_pop here is a layout ID, 2131558640. R$menu.menu is a different field in another class
   * with value 2131689472, so the two similar names never hold the same number.
   */
  public static final int menu_pop;
  
  public static final int menu_pop_adapter;
  
  public static final int message_fragment;
  
  public static final int mine_fragment;
  
  public static final int ml_camera_scan;
  
  public static final int ml_qrcode_camera_scan;
  
  public static final int mlkit_activity;
  
  /**
   * more_commend_layout and more_commend_layout2 are 2131558647 and 2131558648. The numeric suffix
   * only changes the name, and the two remain distinct layouts with consecutive IDs.
   */
  public static final int more_commend_layout;
  
  public static final int more_commend_layout2;
  
  public static final int more_picture_banner_adapter;
  
  public static final int more_view;
  
  /**
   * mtrl_alert_dialog begins the 32 mtrl_ fields, 2131558651 through 2131558682, which is the
   * largest single-prefix run in the class.
   */
  public static final int mtrl_alert_dialog;
  
  public static final int mtrl_alert_dialog_actions;
  
  public static final int mtrl_alert_dialog_title;
  
  public static final int mtrl_alert_select_dialog_item;
  
  public static final int mtrl_alert_select_dialog_multichoice;
  
  public static final int mtrl_alert_select_dialog_singlechoice;
  
  public static final int mtrl_auto_complete_simple_item;
  
  /**
   * The ten mtrl_calendar_ fields run from 2131558658 to 2131558667. mtrl_calendar_day_of_week and
   * mtrl_calendar_days_of_week differ by one letter in name and by one in value: 2131558659 and
   * 2131558660.
   */
  public static final int mtrl_calendar_day;
  
  public static final int mtrl_calendar_day_of_week;
  
  public static final int mtrl_calendar_days_of_week;
  
  public static final int mtrl_calendar_horizontal;
  
  public static final int mtrl_calendar_month;
  
  public static final int mtrl_calendar_month_labeled;
  
  public static final int mtrl_calendar_month_navigation;
  
  public static final int mtrl_calendar_months;
  
  public static final int mtrl_calendar_vertical;
  
  public static final int mtrl_calendar_year;
  
  public static final int mtrl_layout_snackbar;
  
  public static final int mtrl_layout_snackbar_include;
  
  public static final int mtrl_navigation_rail_item;
  
  /**
   * mtrl_picker_actions starts ten mtrl_picker_ fields at 2131558671, ending with
   * mtrl_picker_text_input_date_range at 2131558680.
   */
  public static final int mtrl_picker_actions;
  
  public static final int mtrl_picker_dialog;
  
  public static final int mtrl_picker_fullscreen;
  
  public static final int mtrl_picker_header_dialog;
  
  public static final int mtrl_picker_header_fullscreen;
  
  public static final int mtrl_picker_header_selection_text;
  
  public static final int mtrl_picker_header_title_text;
  
  public static final int mtrl_picker_header_toggle;
  
  public static final int mtrl_picker_text_input_date;
  
  public static final int mtrl_picker_text_input_date_range;
  
  public static final int mtrl_search_bar;
  
  public static final int mtrl_search_view;
  
  /**
   * The eight my_ fields hold 2131558683 to 2131558690. Within them, my_coupon_adapter,
   * my_coupon_frgament and my_coupon_head_view take 2131558686 to 2131558688.
   */
  public static final int my_circles_activity;
  
  public static final int my_circles_adapter;
  
  public static final int my_coins_activity;
  
  public static final int my_coupon_adapter;
  
  public static final int my_coupon_frgament;
  
  public static final int my_coupon_head_view;
  
  public static final int my_couupon_activity;
  
  /**
   * my_not_data_view, at 2131558690, has a separate ID from address_no_data_view at 2131558452,
   * even though both names end in data_view.
   */
  public static final int my_not_data_view;
  
  public static final int new_password_activity;
  
  public static final int new_post_activity;
  
  public static final int nonage_dialog;
  
  /**
   * Sixteen notification_ fields run from 2131558694 to 2131558709. The eleven
   * notification_template_ entries among them are 2131558699 through 2131558709.
   */
  public static final int notification_action;
  
  public static final int notification_action_tombstone;
  
  public static final int notification_layout;
  
  public static final int notification_media_action;
  
  public static final int notification_media_cancel_action;
  
  public static final int notification_template_big_media;
  
  public static final int notification_template_big_media_custom;
  
  public static final int notification_template_big_media_narrow;
  
  public static final int notification_template_big_media_narrow_custom;
  
  public static final int notification_template_custom_big;
  
  public static final int notification_template_icon_group;
  
  public static final int notification_template_lines_media;
  
  public static final int notification_template_media;
  
  public static final int notification_template_media_custom;
  
  public static final int notification_template_part_chronometer;
  
  public static final int notification_template_part_time;
  
  public static final int opening_adapter;
  
  /**
   * order_adapter at 2131558711 and order_retail_activity at 2131558712 are declared before
   * orders_adapter at 2131558713 and orders_frgament at 2131558714.
   */
  public static final int order_adapter;
  
  public static final int order_retail_activity;
  
  public static final int orders_adapter;
  
  public static final int orders_frgament;
  
  public static final int pager_navigator_layout;
  
  public static final int pager_navigator_layout_no_scroll;
  
  public static final int personage_pop;
  
  public static final int phone_pop;
  
  /**
   * Five pickerview_ fields take 2131558719 to 2131558723. include_pickerview_topbar and
   * layout_basepickerview, declared under other prefixes, have their own IDs, 2131558566 and
   * 2131558588.
   */
  public static final int pickerview_custom_lunar;
  
  public static final int pickerview_custom_options;
  
  public static final int pickerview_options;
  
  public static final int pickerview_sign_lunar;
  
  public static final int pickerview_time;
  
  public static final int pictures_adapter;
  
  /**
   * places_autocomplete_activity starts eight places_autocomplete_ fields, 2131558725 through
   * 2131558732.
   */
  public static final int places_autocomplete_activity;
  
  public static final int places_autocomplete_fragment;
  
  public static final int places_autocomplete_impl_error;
  
  public static final int places_autocomplete_impl_fragment_fullscreen;
  
  public static final int places_autocomplete_impl_fragment_overlay;
  
  public static final int places_autocomplete_impl_powered_by_google;
  
  public static final int places_autocomplete_impl_search_bar;
  
  public static final int places_autocomplete_prediction;
  
  public static final int pop_long_adapter;
  
  public static final int popular_adapter;
  
  public static final int popupwindowlong;
  
  /**
   * The four post_ fields, 2131558736 to 2131558739, keep image before video in both the add pair
   * and the view pair.
   */
  public static final int post_add_image;
  
  public static final int post_add_video;
  
  public static final int post_image_view;
  
  public static final int post_video_view;
  
  public static final int posted_pop;
  
  public static final int preview_image_fragment;
  
  /**
   * preview_layout and preview_layout2 hold 2131558742 and 2131558743, between
   * preview_image_fragment at 2131558741 and preview_video_fragment at 2131558744.
   */
  public static final int preview_layout;
  
  public static final int preview_layout2;
  
  public static final int preview_video_fragment;
  
  public static final int profile_activity;
  
  /**
   * ps_activity_container opens 22 ps_ fields, 2131558746 through 2131558767. ps_item_grid_audio,
   * _camera, _image and _video take 2131558757 to 2131558760, in that order.
   */
  public static final int ps_activity_container;
  
  public static final int ps_album_folder_item;
  
  public static final int ps_alert_dialog;
  
  public static final int ps_bottom_nav_bar;
  
  public static final int ps_common_dialog;
  
  public static final int ps_complete_selected_layout;
  
  public static final int ps_custom_preview_image;
  
  public static final int ps_dialog_camera_selected;
  
  public static final int ps_empty;
  
  public static final int ps_fragment_preview;
  
  public static final int ps_fragment_selector;
  
  public static final int ps_item_grid_audio;
  
  public static final int ps_item_grid_camera;
  
  public static final int ps_item_grid_image;
  
  public static final int ps_item_grid_video;
  
  public static final int ps_preview_audio;
  
  public static final int ps_preview_gallery_item;
  
  public static final int ps_preview_image;
  
  public static final int ps_preview_video;
  
  public static final int ps_remind_dialog;
  
  public static final int ps_title_bar;
  
  public static final int ps_window_folder;
  
  public static final int publish_dialog;
  
  /**
   * quit_login_pop and quitlogin_dialog hold 2131558769 and 2131558770, two separate layouts
   * despite their close names.
   */
  public static final int quit_login_pop;
  
  public static final int quitlogin_dialog;
  
  public static final int recommend_adapter;
  
  public static final int register_modify_pass_activity;
  
  public static final int rich_editor_image;
  
  public static final int right_adapter;
  
  public static final int right_title_adapter;
  
  public static final int save_img_video_pop;
  
  public static final int screen_coupon_pop;
  
  public static final int screen_pop;
  
  public static final int search_activity;
  
  /**
   * The three select_dialog_..._material fields are 2131558780 to 2131558782. They are separate
   * from mtrl_alert_select_dialog_item and its two siblings at 2131558654 to 2131558656.
   */
  public static final int select_dialog_item_material;
  
  public static final int select_dialog_multichoice_material;
  
  public static final int select_dialog_singlechoice_material;
  
  public static final int service_adapter;
  
  public static final int set_your_profile_activity;
  
  public static final int setting_activity;
  
  public static final int shop_details_activity;
  
  public static final int shop_details_banner_adapter;
  
  public static final int shop_show_adapter;
  
  public static final int signin_activity;
  
  public static final int site_list_activity;
  
  /**
   * splash holds 2131558791, which is 2131558400 + 391, its zero-based declaration index.
   */
  public static final int splash;
  
  /**
   * srl_classics_footer and srl_classics_header hold 2131558792 and 2131558793. The footer is
   * declared first and gets the lower ID.
   */
  public static final int srl_classics_footer;
  
  public static final int srl_classics_header;
  
  public static final int store_info_activity;
  
  public static final int store_list_activity;
  
  public static final int store_list_adapter;
  
  public static final int support_simple_spinner_dropdown_item;
  
  public static final int system_adapter;
  
  public static final int title_adapter;
  
  public static final int toast_error;
  
  public static final int topics_activity;
  
  /**
   * ucrop_activity_multiple begins eleven ucrop_ fields, 2131558802 to 2131558812. Each numbered
   * variant is one above its base name: ucrop_activity_multiple2 at 2131558803 and
   * ucrop_activity_photobox2 at 2131558805.
   */
  public static final int ucrop_activity_multiple;
  
  public static final int ucrop_activity_multiple2;
  
  public static final int ucrop_activity_photobox;
  
  public static final int ucrop_activity_photobox2;
  
  public static final int ucrop_aspect_ratio;
  
  public static final int ucrop_controls;
  
  public static final int ucrop_fragment_photobox;
  
  public static final int ucrop_gallery_adapter_item;
  
  public static final int ucrop_layout_rotate_wheel;
  
  public static final int ucrop_layout_scale_wheel;
  
  public static final int ucrop_view;
  
  public static final int ui_view_color_component;
  
  public static final int ui_view_color_picker;
  
  public static final int up_app_dialog;
  
  public static final int users_fragment;
  
  public static final int utils_toast_view;
  
  public static final int v_dialog_circle_progress;
  
  /**
   * vcoin_activity, vcoins_adapter and vcoins_fragment take 2131558819 to 2131558821.
   */
  public static final int vcoin_activity;
  
  public static final int vcoins_adapter;
  
  public static final int vcoins_fragment;
  
  public static final int verification_code_activity;
  
  public static final int video_activity;
  
  public static final int video_adapter;
  
  public static final int video_fragment;
  
  public static final int view_addwidget;
  
  public static final int view_image_fragment;
  
  /**
   * view_pager_tab_center, view_pager_tab_emoji and view_tabs_points take 2131558828 to
   * 2131558830, in that order.
   */
  public static final int view_pager_tab_center;
  
  public static final int view_pager_tab_emoji;
  
  public static final int view_tabs_points;
  
  public static final int violation_aotice_activity;
  
  /**
   * lanterix_ucrop_aspect_ratio holds 2131558832, one above violation_aotice_activity and one
   * below web_activity, so its ID follows its declared position. It is a separate field from
   * ucrop_aspect_ratio at 2131558806.
   */
  public static final int lanterix_ucrop_aspect_ratio;
  
  public static final int web_activity;
  
  public static final int web_dialog;
  
  /**
   * week_adapter and week_pop, at 2131558835 and 2131558836, have IDs separate from cv_week_bar
   * and english_week_bar.
   */
  public static final int week_adapter;
  
  public static final int week_pop;
  
  public static final int widget_custom_refresh_header;
  
  public static final int winning_dialog;
  
  /**
   * xbanner_item_image is 2131558839, and together with the two xupdate_ fields after it holds the
   * three highest layout IDs.
   */
  public static final int xbanner_item_image;
  
  public static final int xupdate_dialog_update;
  
  /**
   * xupdate_layout_update_prompter is the 442nd and last field, zero-based index 441, so its value
   * is 2131558400 + 441 = 2131558841, the top of the range.
   */
  public static final int xupdate_layout_update_prompter;
  
  static {
    // The block assigns every field exactly once. First come the 425 fields from
    // abc_action_bar_title_item to xupdate_layout_update_prompter, with 2131558417 to 2131558841,
    // and then the 17 _xpopup_ fields. Leaving out a statement stops compilation, and assigning a
    // field twice does too.
    abc_action_bar_title_item = 2131558417;
    abc_action_bar_up_container = 2131558418;
    abc_action_menu_item_layout = 2131558419;
    abc_action_menu_layout = 2131558420;
    abc_action_mode_bar = 2131558421;
    abc_action_mode_close_item_material = 2131558422;
    abc_activity_chooser_view = 2131558423;
    abc_activity_chooser_view_list_item = 2131558424;
    abc_alert_dialog_button_bar_material = 2131558425;
    abc_alert_dialog_material = 2131558426;
    abc_alert_dialog_title_material = 2131558427;
    abc_cascading_menu_item_layout = 2131558428;
    abc_dialog_title_material = 2131558429;
    abc_expanded_menu_layout = 2131558430;
    abc_list_menu_item_checkbox = 2131558431;
    abc_list_menu_item_icon = 2131558432;
    abc_list_menu_item_layout = 2131558433;
    abc_list_menu_item_radio = 2131558434;
    abc_popup_menu_header_item_layout = 2131558435;
    abc_popup_menu_item_layout = 2131558436;
    abc_screen_content_include = 2131558437;
    abc_screen_simple = 2131558438;
    abc_screen_simple_overlay_action_mode = 2131558439;
    abc_screen_toolbar = 2131558440;
    abc_search_dropdown_item_icons_2line = 2131558441;
    abc_search_view = 2131558442;
    abc_select_dialog_material = 2131558443;
    abc_tooltip = 2131558444;
    about_activity = 2131558445;
    activity_file_picker = 2131558446;
    activity_main = 2131558447;
    activity_preview = 2131558448;
    add_view = 2131558449;
    address_activity = 2131558450;
    address_adapter = 2131558451;
    address_no_data_view = 2131558452;
    address_redact_activity = 2131558453;
    agentweb_error_page = 2131558454;
    all_fragment = 2131558455;
    area_pop = 2131558456;
    attention_layout = 2131558457;
    base_layout_empty = 2131558458;
    base_layout_error = 2131558459;
    base_layout_loading = 2131558460;
    base_video_fragment = 2131558461;
    bottom_image_adapter = 2131558462;
    bottom_navigation_item = 2131558463;
    brvah_quick_view_load_more = 2131558464;
    chat_activity = 2131558465;
    chat_title_layout = 2131558466;
    child_commend_layout = 2131558467;
    circle_details_activity = 2131558468;
    circles_activity = 2131558469;
    circles_adapter = 2131558470;
    circles_details_fragment = 2131558471;
    coins_adapter = 2131558472;
    coins_frgament = 2131558473;
    comment_pop = 2131558474;
    control_view = 2131558475;
    coupon_activity = 2131558476;
    coupon_adapter = 2131558477;
    coupon_center_activity = 2131558478;
    coupon_info_adapter = 2131558479;
    coupon_list_adapter = 2131558480;
    coupon_list_fragment = 2131558481;
    coupon_pop_adapter = 2131558482;
    custom_attach_popup = 2131558483;
    custom_dialog = 2131558484;
    cutting_adapter = 2131558485;
    cutting_pop = 2131558486;
    cv_layout_calendar_view = 2131558487;
    cv_week_bar = 2131558488;
    design_bottom_navigation_item = 2131558489;
    design_bottom_sheet_dialog = 2131558490;
    design_layout_snackbar = 2131558491;
    design_layout_snackbar_include = 2131558492;
    design_layout_tab_icon = 2131558493;
    design_layout_tab_text = 2131558494;
    design_menu_item_action_area = 2131558495;
    design_navigation_item = 2131558496;
    design_navigation_item_header = 2131558497;
    design_navigation_item_separator = 2131558498;
    design_navigation_item_subheader = 2131558499;
    design_navigation_menu = 2131558500;
    design_navigation_menu_item = 2131558501;
    design_text_input_end_icon = 2131558502;
    design_text_input_start_icon = 2131558503;
    dialog_base_loading = 2131558504;
    dialog_text_loading = 2131558505;
    discovery_fragment = 2131558506;
    dkplayer_layout_complete_view = 2131558507;
    dkplayer_layout_error_view = 2131558508;
    dkplayer_layout_gesture_control_view = 2131558509;
    dkplayer_layout_live_control_view = 2131558510;
    dkplayer_layout_prepare_view = 2131558511;
    dkplayer_layout_standard_controller = 2131558512;
    dkplayer_layout_title_view = 2131558513;
    dkplayer_layout_vod_control_view = 2131558514;
    draft_box_activity = 2131558515;
    draft_box_img_adapter = 2131558516;
    draft_box_video_adapter = 2131558517;
    draft_title_adapter = 2131558518;
    edit_delete_pop = 2131558519;
    edit_image_fragment = 2131558520;
    edittext_bottom_popup = 2131558521;
    emoji_adapter_item_emoji = 2131558522;
    emoji_adapter_item_emoji_search = 2131558523;
    emoji_dialog_search = 2131558524;
    emoji_popup_search = 2131558525;
    emoji_popup_window_skin = 2131558526;
    emoji_view = 2131558527;
    emoji_view_category = 2131558528;
    english_week_bar = 2131558529;
    environment_dialog = 2131558530;
    exchange_adapter = 2131558531;
    exchange_list_activity = 2131558532;
    following_activity = 2131558533;
    fragment_directory = 2131558534;
    friend_adapter = 2131558535;
    gift_activity = 2131558536;
    gift_adapter = 2131558537;
    group_activity = 2131558538;
    group_adapter = 2131558539;
    group_adapter_default_empty_view = 2131558540;
    group_fragment = 2131558541;
    h_detail_activity = 2131558542;
    header_adapter = 2131558543;
    home_adapter = 2131558544;
    home_add_pop = 2131558545;
    home_banner_layout = 2131558546;
    home_fragment = 2131558547;
    home_like_layout = 2131558548;
    home_menu_navigation = 2131558549;
    home_navigation_layout = 2131558550;
    home_picture_layout = 2131558551;
    home_top_banner_adapter = 2131558552;
    home_video_layout = 2131558553;
    homepage_activity = 2131558554;
    homepage_adapter = 2131558555;
    hot_lat_pot_adapter = 2131558556;
    hot_tag_adapter = 2131558557;
    hot_tag_search_activity = 2131558558;
    hot_tag_search_adapter = 2131558559;
    hot_top_adapter = 2131558560;
    hottopic_activity = 2131558561;
    image_adapter = 2131558562;
    image_view = 2131558563;
    incentive_dialog = 2131558564;
    incentive_menu = 2131558565;
    include_pickerview_topbar = 2131558566;
    income_dialog = 2131558567;
    indicator_adapter = 2131558568;
    interactive_adapter = 2131558569;
    interactive_message_activity = 2131558570;
    item_dialogx_material_bottom_menu_normal_text = 2131558571;
    item_dialogx_material_context_menu_normal_text = 2131558572;
    // item_emoji and item_emoji_vprecy receive 2131558573 and 2131558574, well above the emoji_
    // block assigned earlier at 2131558522 to 2131558528.
    item_emoji = 2131558573;
    item_emoji_vprecy = 2131558574;
    item_file = 2131558575;
    item_image_receive = 2131558576;
    item_image_send = 2131558577;
    item_pager_emoji_gride = 2131558578;
    item_round_show = 2131558579;
    item_show_time = 2131558580;
    item_text_receive = 2131558581;
    item_text_send = 2131558582;
    item_video_receive = 2131558583;
    item_video_send = 2131558584;
    label_adapter = 2131558585;
    language_activity = 2131558586;
    language_adapter = 2131558587;
    layout_basepickerview = 2131558588;
    layout_bottom_main = 2131558589;
    layout_dialogx_bottom_material = 2131558590;
    layout_dialogx_bottom_material_dark = 2131558591;
    layout_dialogx_custom = 2131558592;
    layout_dialogx_empty = 2131558593;
    layout_dialogx_fullscreen = 2131558594;
    layout_dialogx_fullscreen_dark = 2131558595;
    layout_dialogx_material = 2131558596;
    layout_dialogx_material_dark = 2131558597;
    layout_dialogx_popmenu_material = 2131558598;
    layout_dialogx_popmenu_material_dark = 2131558599;
    layout_dialogx_popnotification_material = 2131558600;
    layout_dialogx_popnotification_material_dark = 2131558601;
    layout_dialogx_poptip_material = 2131558602;
    layout_dialogx_poptip_material_dark = 2131558603;
    layout_dialogx_wait = 2131558604;
    layout_expand_text = 2131558605;
    layout_tiktok_controller = 2131558606;
    layout_topbar = 2131558607;
    left_adapter = 2131558608;
    likes_activity = 2131558609;
    likes_adapter = 2131558610;
    likeview = 2131558611;
    list_item_lucky_draw = 2131558612;
    load_pop_view = 2131558613;
    location_activity = 2131558614;
    location_adapter = 2131558615;
    location_fragment = 2131558616;
    login_activity = 2131558617;
    // Values keep rising by one across prefix boundaries: login_activity ends at 2131558617 and
    // m3_alert_dialog takes 2131558618.
    m3_alert_dialog = 2131558618;
    m3_alert_dialog_actions = 2131558619;
    m3_alert_dialog_title = 2131558620;
    m3_auto_complete_simple_item = 2131558621;
    m3_side_sheet_dialog = 2131558622;
    main_commend_layout = 2131558623;
    marqueen_layout_notice_item = 2131558624;
    material_chip_input_combo = 2131558625;
    material_clock_display = 2131558626;
    material_clock_display_divider = 2131558627;
    material_clock_period_toggle = 2131558628;
    material_clock_period_toggle_land = 2131558629;
    material_clockface_textview = 2131558630;
    material_clockface_view = 2131558631;
    material_radial_view_group = 2131558632;
    material_textinput_timepicker = 2131558633;
    material_time_chip = 2131558634;
    material_time_input = 2131558635;
    material_timepicker = 2131558636;
    material_timepicker_dialog = 2131558637;
    material_timepicker_textinput_display = 2131558638;
    me_adapter = 2131558639;
    menu_pop = 2131558640;
    menu_pop_adapter = 2131558641;
    message_fragment = 2131558642;
    mine_fragment = 2131558643;
    ml_camera_scan = 2131558644;
    ml_qrcode_camera_scan = 2131558645;
    mlkit_activity = 2131558646;
    more_commend_layout = 2131558647;
    more_commend_layout2 = 2131558648;
    more_picture_banner_adapter = 2131558649;
    more_view = 2131558650;
    mtrl_alert_dialog = 2131558651;
    mtrl_alert_dialog_actions = 2131558652;
    mtrl_alert_dialog_title = 2131558653;
    mtrl_alert_select_dialog_item = 2131558654;
    mtrl_alert_select_dialog_multichoice = 2131558655;
    mtrl_alert_select_dialog_singlechoice = 2131558656;
    mtrl_auto_complete_simple_item = 2131558657;
    mtrl_calendar_day = 2131558658;
    mtrl_calendar_day_of_week = 2131558659;
    mtrl_calendar_days_of_week = 2131558660;
    mtrl_calendar_horizontal = 2131558661;
    mtrl_calendar_month = 2131558662;
    mtrl_calendar_month_labeled = 2131558663;
    mtrl_calendar_month_navigation = 2131558664;
    mtrl_calendar_months = 2131558665;
    mtrl_calendar_vertical = 2131558666;
    mtrl_calendar_year = 2131558667;
    mtrl_layout_snackbar = 2131558668;
    mtrl_layout_snackbar_include = 2131558669;
    mtrl_navigation_rail_item = 2131558670;
    mtrl_picker_actions = 2131558671;
    mtrl_picker_dialog = 2131558672;
    mtrl_picker_fullscreen = 2131558673;
    mtrl_picker_header_dialog = 2131558674;
    mtrl_picker_header_fullscreen = 2131558675;
    mtrl_picker_header_selection_text = 2131558676;
    mtrl_picker_header_title_text = 2131558677;
    mtrl_picker_header_toggle = 2131558678;
    mtrl_picker_text_input_date = 2131558679;
    mtrl_picker_text_input_date_range = 2131558680;
    mtrl_search_bar = 2131558681;
    mtrl_search_view = 2131558682;
    my_circles_activity = 2131558683;
    my_circles_adapter = 2131558684;
    my_coins_activity = 2131558685;
    my_coupon_adapter = 2131558686;
    my_coupon_frgament = 2131558687;
    my_coupon_head_view = 2131558688;
    my_couupon_activity = 2131558689;
    my_not_data_view = 2131558690;
    new_password_activity = 2131558691;
    new_post_activity = 2131558692;
    nonage_dialog = 2131558693;
    notification_action = 2131558694;
    notification_action_tombstone = 2131558695;
    notification_layout = 2131558696;
    notification_media_action = 2131558697;
    notification_media_cancel_action = 2131558698;
    notification_template_big_media = 2131558699;
    notification_template_big_media_custom = 2131558700;
    notification_template_big_media_narrow = 2131558701;
    notification_template_big_media_narrow_custom = 2131558702;
    notification_template_custom_big = 2131558703;
    notification_template_icon_group = 2131558704;
    notification_template_lines_media = 2131558705;
    notification_template_media = 2131558706;
    notification_template_media_custom = 2131558707;
    notification_template_part_chronometer = 2131558708;
    notification_template_part_time = 2131558709;
    opening_adapter = 2131558710;
    order_adapter = 2131558711;
    order_retail_activity = 2131558712;
    orders_adapter = 2131558713;
    orders_frgament = 2131558714;
    pager_navigator_layout = 2131558715;
    pager_navigator_layout_no_scroll = 2131558716;
    personage_pop = 2131558717;
    phone_pop = 2131558718;
    pickerview_custom_lunar = 2131558719;
    pickerview_custom_options = 2131558720;
    pickerview_options = 2131558721;
    pickerview_sign_lunar = 2131558722;
    pickerview_time = 2131558723;
    pictures_adapter = 2131558724;
    places_autocomplete_activity = 2131558725;
    places_autocomplete_fragment = 2131558726;
    places_autocomplete_impl_error = 2131558727;
    places_autocomplete_impl_fragment_fullscreen = 2131558728;
    places_autocomplete_impl_fragment_overlay = 2131558729;
    places_autocomplete_impl_powered_by_google = 2131558730;
    places_autocomplete_impl_search_bar = 2131558731;
    places_autocomplete_prediction = 2131558732;
    pop_long_adapter = 2131558733;
    popular_adapter = 2131558734;
    popupwindowlong = 2131558735;
    post_add_image = 2131558736;
    post_add_video = 2131558737;
    post_image_view = 2131558738;
    post_video_view = 2131558739;
    posted_pop = 2131558740;
    preview_image_fragment = 2131558741;
    preview_layout = 2131558742;
    preview_layout2 = 2131558743;
    preview_video_fragment = 2131558744;
    profile_activity = 2131558745;
    ps_activity_container = 2131558746;
    ps_album_folder_item = 2131558747;
    ps_alert_dialog = 2131558748;
    ps_bottom_nav_bar = 2131558749;
    ps_common_dialog = 2131558750;
    ps_complete_selected_layout = 2131558751;
    ps_custom_preview_image = 2131558752;
    ps_dialog_camera_selected = 2131558753;
    ps_empty = 2131558754;
    ps_fragment_preview = 2131558755;
    ps_fragment_selector = 2131558756;
    ps_item_grid_audio = 2131558757;
    ps_item_grid_camera = 2131558758;
    ps_item_grid_image = 2131558759;
    ps_item_grid_video = 2131558760;
    ps_preview_audio = 2131558761;
    ps_preview_gallery_item = 2131558762;
    ps_preview_image = 2131558763;
    ps_preview_video = 2131558764;
    ps_remind_dialog = 2131558765;
    ps_title_bar = 2131558766;
    ps_window_folder = 2131558767;
    publish_dialog = 2131558768;
    quit_login_pop = 2131558769;
    quitlogin_dialog = 2131558770;
    recommend_adapter = 2131558771;
    register_modify_pass_activity = 2131558772;
    rich_editor_image = 2131558773;
    right_adapter = 2131558774;
    right_title_adapter = 2131558775;
    save_img_video_pop = 2131558776;
    screen_coupon_pop = 2131558777;
    screen_pop = 2131558778;
    search_activity = 2131558779;
    select_dialog_item_material = 2131558780;
    select_dialog_multichoice_material = 2131558781;
    select_dialog_singlechoice_material = 2131558782;
    service_adapter = 2131558783;
    set_your_profile_activity = 2131558784;
    setting_activity = 2131558785;
    shop_details_activity = 2131558786;
    shop_details_banner_adapter = 2131558787;
    shop_show_adapter = 2131558788;
    signin_activity = 2131558789;
    site_list_activity = 2131558790;
    splash = 2131558791;
    srl_classics_footer = 2131558792;
    srl_classics_header = 2131558793;
    store_info_activity = 2131558794;
    store_list_activity = 2131558795;
    store_list_adapter = 2131558796;
    support_simple_spinner_dropdown_item = 2131558797;
    system_adapter = 2131558798;
    title_adapter = 2131558799;
    toast_error = 2131558800;
    topics_activity = 2131558801;
    ucrop_activity_multiple = 2131558802;
    ucrop_activity_multiple2 = 2131558803;
    ucrop_activity_photobox = 2131558804;
    ucrop_activity_photobox2 = 2131558805;
    ucrop_aspect_ratio = 2131558806;
    ucrop_controls = 2131558807;
    ucrop_fragment_photobox = 2131558808;
    ucrop_gallery_adapter_item = 2131558809;
    ucrop_layout_rotate_wheel = 2131558810;
    ucrop_layout_scale_wheel = 2131558811;
    ucrop_view = 2131558812;
    ui_view_color_component = 2131558813;
    ui_view_color_picker = 2131558814;
    up_app_dialog = 2131558815;
    users_fragment = 2131558816;
    utils_toast_view = 2131558817;
    v_dialog_circle_progress = 2131558818;
    vcoin_activity = 2131558819;
    vcoins_adapter = 2131558820;
    vcoins_fragment = 2131558821;
    verification_code_activity = 2131558822;
    video_activity = 2131558823;
    video_adapter = 2131558824;
    video_fragment = 2131558825;
    view_addwidget = 2131558826;
    view_image_fragment = 2131558827;
    view_pager_tab_center = 2131558828;
    view_pager_tab_emoji = 2131558829;
    view_tabs_points = 2131558830;
    violation_aotice_activity = 2131558831;
    lanterix_ucrop_aspect_ratio = 2131558832;
    web_activity = 2131558833;
    web_dialog = 2131558834;
    week_adapter = 2131558835;
    week_pop = 2131558836;
    widget_custom_refresh_header = 2131558837;
    winning_dialog = 2131558838;
    xbanner_item_image = 2131558839;
    xupdate_dialog_update = 2131558840;
    // This is the end of the ascending run at 2131558841. No later statement in the block assigns
    // a higher value.
    xupdate_layout_update_prompter = 2131558841;
    // The _xpopup_ fields are assigned after all the others, though their IDs are the lowest. The
    // order inside the block does not matter to readers, because class initialization finishes the
    // whole block before a read from outside the class returns any field.
    _xpopup_adapter_text = 2131558400;
    _xpopup_adapter_text_match = 2131558401;
    _xpopup_attach_impl_list = 2131558402;
    _xpopup_attach_popup_view = 2131558403;
    _xpopup_bottom_impl_list = 2131558404;
    _xpopup_bottom_popup_view = 2131558405;
    _xpopup_bubble_attach_popup_view = 2131558406;
    _xpopup_center_impl_confirm = 2131558407;
    _xpopup_center_impl_list = 2131558408;
    _xpopup_center_impl_loading = 2131558409;
    _xpopup_center_popup_view = 2131558410;
    _xpopup_divider = 2131558411;
    _xpopup_drawer_popup_view = 2131558412;
    _xpopup_fullscreen_popup_view = 2131558413;
    _xpopup_image_viewer_popup_view = 2131558414;
    _xpopup_partshadow_popup_view = 2131558415;
    // 2131558416 fills the slot just below abc_action_bar_title_item's 2131558417. Together the
    // two runs cover 2131558400 to 2131558841 with no gap or overlap.
    _xpopup_position_popup_view = 2131558416;
  }
  
  /**
   * Declaring any constructor removes Java's default public one, and this empty private one leaves
   * no way to instantiate the class from outside.
   */
  private R$layout() {}
}
