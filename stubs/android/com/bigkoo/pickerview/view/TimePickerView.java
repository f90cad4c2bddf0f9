// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker over the WheelViews of
// the app's layout (year, month, day, hour, minute, second as type[] enables them, in layout order),
// kept inside the range dates; returnData() hands the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] fieldWheels = new WheelView[FIELDS.length];
    @SuppressWarnings("unchecked")
    private final List<Integer>[] values = new List[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : boundary(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : boundary(2100, 11, 31, 23, 59, 59);
        int next = 0;
        for (int i = 0; i < FIELDS.length; i++) {
            // Gives each enabled field the next wheel in layout order and leaves a field without a
            // wheel once the wheels run out, whereas the library binds each field to a wheel of
            // fixed id.
            if (options.type[i] && next < wheels.size()) {
                WheelView wheel = wheels.get(next++);
                fieldWheels[i] = wheel;
                wheel.setCyclic(options.cyclic);
                if (options.labels[i] != null) {
                    wheel.setLabel(options.labels[i]);
                }
                final int field = i;
                wheel.setOnItemSelectedListener(index -> onWheelSelected(field, index));
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
        callCustomListener();
    }

    private static Calendar boundary(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, h, min, s);
        return c;
    }

    public void setDate(Calendar date) {
        selected = (Calendar) date.clone();
        refresh();
    }

    private void onWheelSelected(int field, int index) {
        if (index < values[field].size()) {
            setField(field, values[field].get(index));
            refresh();
        }
    }

    /** Sets one field; the day is kept inside the new month. */
    private void setField(int field, int value) {
        if (FIELDS[field] == Calendar.MONTH || FIELDS[field] == Calendar.YEAR) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[field], FIELDS[field] == Calendar.MONTH ? value - 1 : value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[field], value);
        }
    }

    /** Clamps the selection into the range and rebuilds every wheel's items around it. */
    private void refresh() {
        if (selected.before(start)) {
            selected = (Calendar) start.clone();
        } else if (selected.after(end)) {
            selected = (Calendar) end.clone();
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);
        values[0] = range(start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        values[1] = range(startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12);
        values[2] = range(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        values[3] = range(0, 23);
        values[4] = range(0, 59);
        values[5] = range(0, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = fieldWheels[i];
            if (wheel != null) {
                int value = FIELDS[i] == Calendar.MONTH ? month + 1 : selected.get(FIELDS[i]);
                wheel.setAdapter(new ArrayWheelAdapter<>(values[i]));
                wheel.setCurrentItem(Math.max(0, values[i].indexOf(value)));
            }
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        return list;
    }

    /** Reads the wheels and hands the date to the listener. */
    public void returnData() {
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = fieldWheels[i];
            if (wheel != null && wheel.getCurrentItem() < values[i].size()) {
                setField(i, values[i].get(wheel.getCurrentItem()));
            }
        }
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), getClickView());
        }
    }
}
