package com.lanterix.club.view

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import com.lanterix.club.view.autolink.AutoLinkTextView

/**
 * Post text that shows at most COLLAPSED_LINES lines until a tap on its last shown line expands
 * it (and a tap on the last line of the expanded text collapses it again). Other taps are content
 * taps: isContentClick tells a click listener which kind the last tap was.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AutoLinkTextView(context, attrs, defStyleAttr) {

    interface ExpandListener {
        fun onExpandStateChanged(isShrink: Boolean)
    }

    private var listener: ExpandListener? = null
    private var expanded = false
    private var contentClick = true

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = android.text.TextUtils.TruncateAt.END
    }

    fun setListener(listener: ExpandListener?) {
        this.listener = listener
    }

    /** Whether the last tap was on the content rather than on a link or the expand line. */
    fun isContentClick(): Boolean = contentClick

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            contentClick = !hitsLink(event) && !toggleIfOnLastLine(event)
        }
        return super.onTouchEvent(event)
    }

    private fun lineAt(event: MotionEvent): Int {
        val y = event.y.toInt() - totalPaddingTop + scrollY
        return layout?.getLineForVertical(y) ?: -1
    }

    private fun hitsLink(event: MotionEvent): Boolean {
        val textLayout = layout ?: return false
        val spannable = text as? Spannable ?: return false
        val line = lineAt(event)
        val offset = textLayout.getOffsetForHorizontal(line, event.x - totalPaddingLeft + scrollX)
        return spannable.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()
    }

    private fun toggleIfOnLastLine(event: MotionEvent): Boolean {
        val textLayout = layout ?: return false
        val shownLines = textLayout.lineCount
        val overflows = textLayout.getEllipsisCount(shownLines - 1) > 0
        if (lineAt(event) != shownLines - 1 || !(overflows || expanded)) return false
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        listener?.onExpandStateChanged(!expanded)
        return true
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
