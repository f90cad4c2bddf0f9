/*
 * Styles a block quote with a fixed text size from a dimension resource, a filled background on
 * each line, a colored stripe in the leading margin, and an indent past stripe plus gap.
 * drawLeadingMargin records each drawn line's height in lineHeight, and chooseHeight later reads
 * it to pad the quote's last line, so padding depends on an earlier draw.
 */
package com.lanterix.richeditor.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.LineHeightSpan;

import com.lanterix.richeditor.R$color;
import com.lanterix.richeditor.R$dimen;

import spantype.BlockStyleSpanType;

public class CustomQuoteSpan extends AbsoluteSizeSpan implements BlockStyleSpanType, LeadingMarginSpan, LineBackgroundSpan, LineHeightSpan {

    public String type;

    public Context context;

    public int stripeWidth;
    public int backgroundColor;
    public int stripeColor;
    public int gapWidth;  //文字距离左边的距离
    /**
     * Written by drawLeadingMargin; it stays 0 until the first draw.
     */
    public int lineHeight;

    public CustomQuoteSpan(Context context) {
        super((int) context.getResources().getDimension(R$dimen.rich_editor_quote_text_size));

        this.context = context;

        type = "block_quote";

        backgroundColor = context.getResources().getColor(R$color.rich_editor_quote_bg_color);
        stripeColor = context.getResources().getColor(R$color.rich_editor_quote_stripe_color);

        stripeWidth = (int) this.context.getResources().getDimension(R$dimen.rich_editor_quote_stripe_width);
        gapWidth = (int) this.context.getResources().getDimension(R$dimen.rich_editor_quote_gap_width);
    }


    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
                             Paint.FontMetricsInt fm) {
        // Only the line ending where the span ends, the quote's last line, is padded.
        if (end == ((Spanned) text).getSpanEnd(this)) {
            int ht = lineHeight;

            // For example ht 60, v equal to spanstartv and descent minus ascent 20 gives need 40,
            // so descent grows by 40.
            int need = ht - (v + (fm.descent - fm.ascent) - spanstartv);
            if (need > 0) {
                fm.descent += need;
            }

            need = ht - (v + (fm.bottom - fm.top) - spanstartv);
            if (need > 0) {
                fm.bottom += need;
            }
        }
    }

    @Override
    public void drawBackground(Canvas canvas, final Paint p, int left, int right,
                               int top, int baseline, int bottom, CharSequence text,
                               int start, int end, int lnum) {
        // The shared Paint keeps drawing text afterwards, so its color is restored.
        int originColor = p.getColor();

        p.setColor(backgroundColor);
        canvas.drawRect(new Rect(left, top, right, bottom), p);

        p.setColor(originColor);

    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int originColor = p.getColor();

        p.setStyle(Paint.Style.FILL);
        p.setColor(stripeColor);

        // dir is 1 or -1, so the stripe grows right from x in left-to-right text and left in
        // right-to-left text.
        c.drawRect(x, top, x + stripeWidth * dir, bottom, p);

        // Feeds the next chooseHeight pass.
        lineHeight = bottom - top;

        p.setStyle(style);
        p.setColor(originColor);
    }


    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // First and later lines get the same indent.
        return this.stripeWidth + gapWidth;
    }
}
