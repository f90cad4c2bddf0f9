/*
 * Shows a centered age notice whose message has a tappable "Learn more" link. Tapping the link
 * dismisses the popup and opens ServerConfig.PAGE_INFO_URL in WebActivity. The confirm button only
 * dismisses.
 */
package com.lanterix.club.mvvm.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.NonageDialogBinding
import com.lanterix.club.mvvm.ui.activity.WebActivity
import com.lanterix.club.utils.VooUtils
import app.config.ServerConfig
import java.util.regex.Pattern

class NonagePop(context: Context) : CenterPopupView(context) {
    lateinit var binding: NonageDialogBinding

    override fun getImplLayoutId(): Int {
        return R.layout.nonage_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = NonageDialogBinding.bind(popupImplView)

        // The age number formatted into the alert_age_des string is 18 when VooUtils.isEnglish()
        // is true and 21 otherwise.
        var content: SpannableString  = SpannableString(VooUtils.getStr(R.string.alert_age_des,
                if (VooUtils.isEnglish()) 18 else 21))
        // The pattern matches the literal English phrase, so a translated string without that
        // phrase gets no link span.
        val pattern = Pattern.compile("Learn more")
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            // A new span is made for each match. updateDrawState removes the underline and does
            // not call super, so no default link color is applied, and the ForegroundColorSpan
            // below supplies the color.
            val myClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dismiss()
                    WebActivity.start(context,ServerConfig.PAGE_INFO_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false // 取消下划线
                }
            }
            content.setSpan(myClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            content.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_clear5)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.messageText.text = content
            // LinkMovementMethod is what makes a ClickableSpan respond to taps inside a TextView.
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.confirmButton.setOnClickListener { onCloseClick(it) }
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getMaxWidth(): Int {
        return PopupDimens.maxWidth
    }

}
