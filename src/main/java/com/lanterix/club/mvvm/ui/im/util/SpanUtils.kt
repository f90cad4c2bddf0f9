package com.lanterix.club.mvvm.ui.im.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.lanterix.club.mvvm.ui.activity.WebActivity

/**
 * Turns the web addresses in a TextView into underlined links that open in WebActivity.
 * Mode 1 (chat text) links every address found inside the text; any other mode (a store's social
 * link) treats the whole text as one address, adding "https://" when it has no scheme.
 * isRight colours the links white for the sender's own bubble, otherwise they are blue.
 */
class SpanUtils private constructor(private val context: Context) {

    fun applySpan(view: TextView, mode: Int, isRight: Boolean) {
        val text = view.text?.toString() ?: return
        if (text.isBlank()) return
        val color = if (isRight) Color.WHITE else Color.parseColor("#2073BB")
        val spannable = SpannableString(text)
        if (mode == 1) {
            val matcher = Patterns.WEB_URL.matcher(text)
            var found = false
            while (matcher.find()) {
                found = true
                spannable.setSpan(LinkSpan(withScheme(matcher.group()), color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!found) return
        } else {
            spannable.setSpan(LinkSpan(withScheme(text.trim()), color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun withScheme(url: String): String =
        if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else "https://$url"

    private inner class LinkSpan(private val url: String, private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebActivity.start(context, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = true
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): SpanUtils = SpanUtils(context)
    }
}
