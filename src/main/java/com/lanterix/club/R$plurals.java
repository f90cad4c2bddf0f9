/*
 * Holds the ID of the single plurals resource, entry 0 of type 0x11.
 */
package com.lanterix.club;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f110000;

    private R$plurals() {
    }
}
