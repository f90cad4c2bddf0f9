// Stand-in for CalendarView (com.haibin.calendarview): the row of weekday names above the month,
// Sunday first; a subclass may name the days its own way.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            text.setText(getWeekString(i));
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The name of the index-th column, 0 being Sunday. */
    protected String getWeekString(int index) {
        return DateFormatSymbols.getInstance().getShortWeekdays()[index + 1];
    }
}
