package com.lanterix.club.view.autolink

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import linkmode.AutoLinkMode
import linkmode.HashtagMode
import linkmode.LinkColors

/**
 * One tapped link: the text it matched and the mode that found it.
 */
class AutoLinkItem(val matchedText: String, val mode: AutoLinkMode)

/**
 * A TextView that colours #topics and @mentions in its text and reports taps on them.
 */
open class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val modes = LinkedHashSet<AutoLinkMode>()
    private var hashtagColor = Color.BLUE
    private var mentionColor = Color.BLUE
    private var onLinkClick: ((AutoLinkItem) -> Unit)? = null
    private var rawText: CharSequence? = null

    fun addAutoLinkModes(vararg autoLinkModes: AutoLinkMode) {
        modes.addAll(autoLinkModes)
        refresh()
    }

    fun setHashTagModeColor(color: Int) {
        hashtagColor = color
        refresh()
    }

    fun setMentionModeColor(color: Int) {
        mentionColor = color
        refresh()
    }

    /** Colour of a link's background while it is pressed. */
    fun setPressedTextColor(color: Int) {
        highlightColor = color
    }

    fun onLinkClick(body: (AutoLinkItem) -> Unit) {
        onLinkClick = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        rawText = text
        val linked = linkify(text)
        super.setText(linked, type)
        // Set after the text: setting it earlier makes TextView set the text again, back into here.
        if (linked !== text && movementMethod !is LinkMovementMethod) movementMethod = LinkMovementMethod.getInstance()
    }

    private fun refresh() {
        if (rawText != null) {
            text = rawText
        }
    }

    private fun linkify(text: CharSequence?): CharSequence? {
        // setText runs from the super constructor, before the fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (text == null || modes == null || modes.isEmpty()) return text
        val spannable = SpannableString(text)
        for (mode in modes) {
            val color = if (mode == HashtagMode) hashtagColor else mentionColor
            for (pattern in mode.patternsFor()) {
                for (match in pattern.findAll(text)) {
                    val item = AutoLinkItem(match.value, mode)
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onLinkClick?.invoke(item)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return spannable
    }
}
