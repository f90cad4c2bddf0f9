package com.lanterix.club.view.calendar;

import android.content.Context;

import com.haibin.calendarview.WeekBar;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Week bar of the sign-in calendar: English short day names ("Sun" to "Sat") whatever the
 * device language.
 */
public class EnglishWeekBar extends WeekBar {

    public EnglishWeekBar(Context context) {
        super(context);
    }

    @Override
    protected String getWeekString(int index) {
        return DateFormatSymbols.getInstance(Locale.ENGLISH).getShortWeekdays()[index + 1];
    }
}
