/*
 * Shows text with hashtag and link highlighting, cut to a line limit read from styled attributes,
 * with a button that expands or collapses it. setText applies the text, then just before the next
 * draw compares its line count with the limit to show or hide the button and apply the flag from
 * setExpand. Button clicks then toggle by the button's current label.
 */
package com.lanterix.club.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.lanterix.club.R
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.autolink.AutoLinkTextView
import linkmode.HashtagMode
import linkmode.LinkColors

class ExpandTextView : LinearLayout {
    var contentText: AutoLinkTextView? = null
    private var expandButton: TextView? = null
    /**
     * Collapsed line limit, 4 when the attribute is absent; initView applies it to the text view
     * only when above zero.
     */
    private var maxLines = 0
    /**
     * Reapplied by setText's pre-draw step, so calling setExpand before setText opens long text
     * already expanded.
     */
    private var expanded = false
    fun getIsExpanded(): Boolean {
        return expanded
    }

    fun setExpand(expanded: Boolean) {
        this.expanded = expanded
    }

    constructor(context: Context?) : super(context) {
        // readAttributes must come first because initView reads maxLines.
        readAttributes(null)
        initView()
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        readAttributes(set)
        initView()
    }

    constructor(context: Context?, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        readAttributes(set)
        initView()
    }

    private fun readAttributes(set: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(set, R.styleable.ExpandTextView, 0, 0)
        try {
            maxLines = a.getInt(0, 4)
        } finally {
            a.recycle()
        }
    }

    private fun initView() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.lay_expand_text, this)
        contentText = findViewById<View>(R.id.description) as AutoLinkTextView?
        if (maxLines > 0 && contentText != null) {
            contentText?.maxLines = maxLines
        }
        expandButton = findViewById<View>(R.id.text_expand_btn) as TextView?
        if (expandButton != null) {
            expandButton?.setOnClickListener { v: View -> onExpandClick(this@ExpandTextView,v) }
        }
    }

    /**
     * 展开收缩
     */
    fun onExpandClick(view: ExpandTextView, btnView: View) {
        // Toggles by the button's label: a label equal to the expand string unlimits the lines,
        // and any other label collapses back to maxLines.
        val buttonTxt = expandButton?.text.toString().trim { it <= ' ' }
        if (VooUtils.getStr(R.string.text_expand) == buttonTxt) {
            contentText?.maxLines = Int.MAX_VALUE
            expandButton?.text = VooUtils.getStr(R.string.text_collapse)
            expanded = true
        } else {
            contentText?.maxLines = maxLines
            expandButton?.text = VooUtils.getStr(R.string.text_expand)
            expanded = false
        }
    }

    fun setText(moment: CharSequence?) {
        contentText?.addAutoLinkModes(HashtagMode, LinkColors)
        contentText?.setHashTagModeColor(resources.getColor(R.color.colorPrimary))
        contentText?.setMentionModeColor(resources.getColor(R.color.colorPrimary))
        // Registered before the text is set so it fires after the new text is laid out, when
        // lineCount is known; it removes itself so it runs once per setText.
        contentText?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                contentText?.viewTreeObserver?.removeOnPreDrawListener(this)
                val lineCount = contentText?.lineCount!!
                // Example: with maxLines 4, text laying out to 6 lines shows the button, while 3
                // lines hides it.
                if (lineCount > maxLines) {
                    if (getIsExpanded()) {
                        contentText?.maxLines = Int.MAX_VALUE
                        expandButton?.text = VooUtils.getStr(R.string.text_collapse)
                    } else {
                        contentText?.maxLines = maxLines
                        expandButton?.text = VooUtils.getStr(R.string.text_expand)
                    }
                    expandButton?.visibility = VISIBLE
                } else {
                    expandButton?.visibility = GONE
                }
                // Returning true lets this frame draw.
                return true
            }
        })
        contentText?.text = moment
    }

    fun setExpandStatusListener(expandStatusListener: ExpandStatusListener?) {}

    interface ExpandStatusListener

    companion object
}
