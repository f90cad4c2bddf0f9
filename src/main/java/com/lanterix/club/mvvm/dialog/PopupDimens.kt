package com.lanterix.club.mvvm.dialog

import android.content.res.Resources

/**
 * The width the app's centre popups return from getMaxWidth: 80% of the screen width.
 */
object PopupDimens {
    @JvmField
    val maxWidth: Int = (Resources.getSystem().displayMetrics.widthPixels * 0.8f).toInt()
}
