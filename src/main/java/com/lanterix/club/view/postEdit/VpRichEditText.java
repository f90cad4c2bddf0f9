/*
 * A ScrollEditText that inserts tag text of the form {nick_id}, marked with a TagSpan, at the
 * cursor. It also has a static helper that moves any EditText's cursor to its end.
 */
package com.lanterix.club.view.postEdit;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lanterix.club.request.StringUtil;
import com.lanterix.club.utils.PxUtils;

import richspan.TagSpan;

public class VpRichEditText extends ScrollEditText {


    /**
     * An 18dp by 18dp bounds rectangle, built once when the class loads.
     */
    public static final Rect ICON_BOUNDS = new Rect(0, 0, PxUtils.dpToPx(18), PxUtils.dpToPx(18));


    public VpRichEditText(Context context) {
        super(context);
    }

    public VpRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VpRichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Does nothing for a null view or empty text; otherwise places the cursor after the last
     * character.
     */
    public static void setSelectedEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        if (StringUtil.getLenght(editText.getText()) > 0) {
            editText.setSelection(StringUtil.getLenght(editText.getText()));
        }
    }


    /**
     * For nick #foo and id 12 the label is {#foo_12}, and the TagSpan covers all of it.
     * EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span. The label goes in
     * through getRichUtils at the selection start.
     */
    public void insertSpan(String nick, long id) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString label = new SpannableString(buildTag(nick, id));
        TagSpan tagSpan = new TagSpan(nick, id);
        label.setSpan(tagSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(label);
        getRichUtils().insertSpannable(sb, getSelectionStart());
    }

    /**
     * 构建 Tag
     */
    public final String buildTag(String nick, long id) {
        return "{" + nick + "_" + id + "}";
    }


}
