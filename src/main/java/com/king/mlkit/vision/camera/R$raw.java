/*
 * Holds the raw-resource ID for ml_beep, usable with Resources.openRawResource.
 */
package com.king.mlkit.vision.camera;

public final class R$raw {
    public static final int ml_beep = 2131886081;

    private R$raw() {
    }
}
