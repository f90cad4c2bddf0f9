package richspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Marks an inserted @user or #topic label in the post editor, keeping the name and id it stands
 * for. The label's text stays the "{name_id}" token that is sent; the editor shows the name.
 */
public class TagSpan extends ReplacementSpan {

    public final String name;
    public final long id;

    public TagSpan(String name, long id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) paint.getFontMetricsInt(fm);
        return Math.round(paint.measureText(name));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(name, x, y, paint);
    }
}
