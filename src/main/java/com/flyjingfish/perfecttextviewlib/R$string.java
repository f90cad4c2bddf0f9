/*
 * Maps string resource names to int identifiers that code hands to Android's resource APIs to look
 * up text. As with the layout constants, there are only fields here, read directly, with no shared
 * state or required call order.
 */
package com.flyjingfish.perfecttextviewlib;

/**
 * Final and uninstantiable, so it acts purely as a namespace; its fields are compile-time
 * constants that javac inlines into the code that references them.
 */
public final class R$string {
    /**
     * No two fields share a value, so each name selects exactly one string, and the values
     * increase strictly in declaration order, with a gap before search_menu_title.
     */
    public static final int abc_action_bar_home_description = 0x7f13002b;
    public static final int abc_action_bar_up_description = 0x7f13002c;
    public static final int abc_action_menu_overflow_description = 0x7f13002d;
    public static final int abc_action_mode_done = 0x7f13002e;
    public static final int abc_activity_chooser_view_see_all = 0x7f13002f;
    public static final int abc_activitychooserview_choose_application = 0x7f130030;
    public static final int abc_capital_off = 0x7f130031;
    public static final int abc_capital_on = 0x7f130032;
    public static final int abc_menu_alt_shortcut_label = 0x7f130033;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f130034;
    public static final int abc_menu_delete_shortcut_label = 0x7f130035;
    public static final int abc_menu_enter_shortcut_label = 0x7f130036;
    public static final int abc_menu_function_shortcut_label = 0x7f130037;
    public static final int abc_menu_meta_shortcut_label = 0x7f130038;
    public static final int abc_menu_shift_shortcut_label = 0x7f130039;
    public static final int abc_menu_space_shortcut_label = 0x7f13003a;
    public static final int abc_menu_sym_shortcut_label = 0x7f13003b;
    public static final int abc_prepend_shortcut_label = 0x7f13003c;
    public static final int abc_search_hint = 0x7f13003d;
    public static final int abc_searchview_description_clear = 0x7f13003e;
    public static final int abc_searchview_description_query = 0x7f13003f;
    public static final int abc_searchview_description_search = 0x7f130040;
    public static final int abc_searchview_description_submit = 0x7f130041;
    public static final int abc_searchview_description_voice = 0x7f130042;
    public static final int abc_shareactionprovider_share_with = 0x7f130043;
    public static final int abc_shareactionprovider_share_with_application = 0x7f130044;
    public static final int abc_toolbar_collapse_description = 0x7f130045;
    public static final int search_menu_title = 0x7f130293;
    public static final int status_bar_notification_info_overflow = 0x7f1302b7;

    /**
     * Private and empty so the class cannot be instantiated; it has nothing to set up.
     */
    private R$string() {
    }
}
