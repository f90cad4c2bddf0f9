// Stand-in for CalendarView (com.haibin.calendarview): a week bar over a grid of one month's days,
// moved a month at a time or to a date inside the set range; days in the scheme map get a
// coloured disc, today is bold and days outside the range are grey.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private View weekBar;
    private final MonthGrid grid;
    private OnMonthChangeListener onMonthChangeListener;
    private Map<String, Calendar> schemes = new HashMap<>();
    /** The range as yyyyMMdd numbers. */
    private int minDate = 19000101;
    private int maxDate = 20991231;
    private int shownYear;
    private int shownMonth;
    private int selectedDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        selectedDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        weekBar = new WeekBar(context);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new MonthGrid(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setWeekBar(Class<?> cls) {
        if (cls == null || cls == weekBar.getClass()) {
            return;
        }
        try {
            Constructor<?> constructor = cls.getConstructor(Context.class);
            View bar = (View) constructor.newInstance(getContext());
            removeView(weekBar);
            weekBar = bar;
            addView(weekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("WeekBar needs a public (Context) constructor: " + cls, e);
        }
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        this.schemes = mSchemeDates == null ? new HashMap<>() : new HashMap<>(mSchemeDates);
        grid.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = key(minYear, minYearMonth, minYearDay);
        maxDate = key(maxYear, maxYearMonth, maxYearDay);
        int shown = shownYear * 100 + shownMonth;
        if (shown < minDate / 100) {
            showMonth(minYear, minYearMonth, minYearDay);
        } else if (shown > maxDate / 100) {
            showMonth(maxYear, maxYearMonth, maxYearDay);
        } else {
            grid.invalidate();
        }
    }

    /** Shows the month before the shown one, if it is in the range. */
    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored in this stub, so the month changes at once; the library's
        // scrollToPre passes it to its pager, which animates the turn when it is true.
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (year * 100 + month >= minDate / 100) {
            showMonth(year, month, 1);
        }
    }

    /** Shows the month after the shown one, if it is in the range. */
    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored here as in scrollToPre, unlike the library, which animates the
        // turn when it is true.
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (year * 100 + month <= maxDate / 100) {
            showMonth(year, month, 1);
        }
    }

    /** Shows the month of the given date, if that date is in the range, and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        int date = key(year, month, day);
        if (date >= minDate && date <= maxDate) {
            showMonth(year, month, day);
        }
    }

    private void showMonth(int year, int month, int day) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        selectedDay = day;
        grid.requestLayout();
        grid.invalidate();
        if (changed && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** Draws the shown month's days, a week a row, Sunday first. */
    private final class MonthGrid extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float cellHeight;

        MonthGrid(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            cellHeight = 48 * density;
            textPaint.setTextSize(14 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        private java.util.Calendar firstDay() {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1, 1);
            return c;
        }

        private int rows() {
            java.util.Calendar c = firstDay();
            int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            return (offset + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize((int) (cellHeight * rows()), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            java.util.Calendar c = firstDay();
            int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            java.util.Calendar now = java.util.Calendar.getInstance();
            int today = key(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                    now.get(java.util.Calendar.DAY_OF_MONTH));
            float cellWidth = getWidth() / 7f;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (int day = 1; day <= days; day++) {
                int cell = offset + day - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = (cell / 7 + 0.5f) * cellHeight;
                int date = key(shownYear, shownMonth, day);
                Calendar scheme = schemes.get(String.valueOf(date));
                int color = Color.BLACK;
                if (date < minDate || date > maxDate) {
                    color = Color.LTGRAY;
                } else if (scheme != null) {
                    schemePaint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, schemePaint);
                    color = Color.WHITE;
                }
                textPaint.setColor(color);
                textPaint.setTypeface(date == today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                textPaint.setUnderlineText(day == selectedDay);
                canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
