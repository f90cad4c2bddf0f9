package com.donkingliang.groupedadapter;

public final class R {
    private R() {}

    public static final class layout {

        public static final int group_adapter_default_empty_view;
        public static final int abc_action_bar_title_item = 2131558417;
        public static final int abc_action_bar_up_container = 2131558418;
        public static final int abc_action_menu_item_layout = 2131558419;
        public static final int abc_action_menu_layout = 2131558420;
        public static final int abc_action_mode_bar = 2131558421;
        public static final int abc_action_mode_close_item_material = 2131558422;
        public static final int abc_activity_chooser_view = 2131558423;
        public static final int abc_activity_chooser_view_list_item = 2131558424;
        public static final int abc_alert_dialog_button_bar_material = 2131558425;
        public static final int abc_alert_dialog_material = 2131558426;
        public static final int abc_alert_dialog_title_material = 2131558427;
        public static final int abc_cascading_menu_item_layout = 2131558428;
        public static final int abc_dialog_title_material = 2131558429;
        public static final int abc_expanded_menu_layout = 2131558430;
        public static final int abc_list_menu_item_checkbox = 2131558431;
        public static final int abc_list_menu_item_icon = 2131558432;
        public static final int abc_list_menu_item_layout = 2131558433;
        public static final int abc_list_menu_item_radio = 2131558434;
        public static final int abc_popup_menu_header_item_layout = 2131558435;
        public static final int abc_popup_menu_item_layout = 2131558436;
        public static final int abc_screen_content_include = 2131558437;
        public static final int abc_screen_simple = 2131558438;
        public static final int abc_screen_simple_overlay_action_mode = 2131558439;
        public static final int abc_screen_toolbar = 2131558440;
        public static final int abc_search_dropdown_item_icons_2line = 2131558441;
        public static final int abc_search_view = 2131558442;
        public static final int abc_select_dialog_material = 2131558443;
        public static final int abc_tooltip = 2131558444;
        public static final int custom_dialog = 2131558484;
        public static final int notification_action = 2131558694;
        public static final int notification_action_tombstone = 2131558695;
        public static final int notification_template_custom_big = 2131558703;
        public static final int notification_template_icon_group = 2131558704;
        public static final int notification_template_part_chronometer = 2131558708;
        public static final int notification_template_part_time = 2131558709;
        public static final int select_dialog_item_material = 2131558780;
        public static final int select_dialog_multichoice_material = 2131558781;
        public static final int select_dialog_singlechoice_material = 2131558782;
        public static final int support_simple_spinner_dropdown_item = 2131558797;

        static {
            group_adapter_default_empty_view = 2131558540;
        }

        private layout() {}
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 2131951659;
        public static final int abc_action_bar_up_description = 2131951660;
        public static final int abc_action_menu_overflow_description = 2131951661;
        public static final int abc_action_mode_done = 2131951662;
        public static final int abc_activity_chooser_view_see_all = 2131951663;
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
        public static final int search_menu_title = 2131952275;
        public static final int status_bar_notification_info_overflow = 2131952311;

        private string() {}
    }
}
