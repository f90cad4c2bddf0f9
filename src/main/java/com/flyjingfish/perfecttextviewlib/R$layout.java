/*
 * Maps layout names to int resource identifiers, held as static final constants that code passes
 * to Android's resource and inflation APIs in place of the names. The class has no methods and no
 * state beyond these constants, so no call order applies, and callers read the fields directly.
 */
package com.flyjingfish.perfecttextviewlib;

/**
 * Final with a private constructor, so it serves only as a namespace for these constants and can
 * be neither subclassed nor instantiated.
 */
public final class R$layout {
    /**
     * Each field holds a distinct int, and the values rise strictly in declaration order, with
     * gaps between some neighbours such as abc_tooltip and custom_dialog. Because they are
     * compile-time constants, javac copies the values into any class that references them, so a
     * changed value only takes effect once those callers are recompiled.
     */
    public static final int abc_action_bar_title_item = 0x7f0d0011;
    public static final int abc_action_bar_up_container = 0x7f0d0012;
    public static final int abc_action_menu_item_layout = 0x7f0d0013;
    public static final int abc_action_menu_layout = 0x7f0d0014;
    public static final int abc_action_mode_bar = 0x7f0d0015;
    public static final int abc_action_mode_close_item_material = 0x7f0d0016;
    public static final int abc_activity_chooser_view = 0x7f0d0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;
    public static final int abc_alert_dialog_material = 0x7f0d001a;
    public static final int abc_alert_dialog_title_material = 0x7f0d001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0d001c;
    public static final int abc_dialog_title_material = 0x7f0d001d;
    public static final int abc_expanded_menu_layout = 0x7f0d001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0d001f;
    public static final int abc_list_menu_item_icon = 0x7f0d0020;
    public static final int abc_list_menu_item_layout = 0x7f0d0021;
    public static final int abc_list_menu_item_radio = 0x7f0d0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;
    public static final int abc_popup_menu_item_layout = 0x7f0d0024;
    public static final int abc_screen_content_include = 0x7f0d0025;
    public static final int abc_screen_simple = 0x7f0d0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;
    public static final int abc_screen_toolbar = 0x7f0d0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;
    public static final int abc_search_view = 0x7f0d002a;
    public static final int abc_select_dialog_material = 0x7f0d002b;
    public static final int abc_tooltip = 0x7f0d002c;
    public static final int custom_dialog = 0x7f0d0054;
    public static final int notification_action = 0x7f0d0126;
    public static final int notification_action_tombstone = 0x7f0d0127;
    public static final int notification_template_custom_big = 0x7f0d012f;
    public static final int notification_template_icon_group = 0x7f0d0130;
    public static final int notification_template_part_chronometer = 0x7f0d0134;
    public static final int notification_template_part_time = 0x7f0d0135;
    public static final int select_dialog_item_material = 0x7f0d017c;
    public static final int select_dialog_multichoice_material = 0x7f0d017d;
    public static final int select_dialog_singlechoice_material = 0x7f0d017e;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d018d;

    /**
     * Private so that no instance is ever created, and empty because there is nothing to
     * initialise.
     */
    private R$layout() {
    }
}
