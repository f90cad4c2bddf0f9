/*
 * Holds IDs for four raw resources, entries 0 to 3 of type 0x12, numbered in name order.
 */
package com.lanterix.club;

public final class R$raw {
    public static final int firebase_common_keep = 0x7f120000;
    public static final int ml_beep = 0x7f120001;
    public static final int places_keep = 0x7f120002;
    public static final int ps_click_music = 0x7f120003;

    private R$raw() {
    }
}
