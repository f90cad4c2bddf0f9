// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[6];

    public boolean cyclic;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int option1;
    public int option2;
    public int option3;
    public boolean restoreItem;

    public boolean centerLabel = true;
    public Integer textColorCenter;
    public Integer textColorOut;
    public Integer dividerColor;
    public Integer bgColorWheel;
    public Integer submitColor;
    public Integer cancelColor;
    /**
     * Left unset, the content text size and the line spacing stay at 0 in this stub, whereas the
     * library's options start at 18 and 1.6.
     */
    public int textSizeContent;
    public float lineSpacingMultiplier;
    public Typeface font;
    public boolean outSideCancelable = true;
    public boolean isDialog;
}
