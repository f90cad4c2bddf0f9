/*
 * Text view that always reports itself focused, so marquee ellipsizing keeps scrolling without
 * real focus.
 */
package com.lanterix.club.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
  override fun isFocused(): Boolean {
    return true
  }
}
