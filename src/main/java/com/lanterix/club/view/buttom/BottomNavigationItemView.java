/*
 * One checkable tab of the bottom bar, made of an icon, a gradient-shaded label, a numeric badge
 * and a dot, set up from BottomNavigationItemView attributes and an inflated item layout. The
 * checked flag adds state_checked to the drawable state, so state-list drawables can follow it.
 * The checked and unchecked text styles are applied by separate calls, not by setChecked.
 */
package com.lanterix.club.view.buttom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.lanterix.club.R;

/**
 * BottomNavigationView子项
 */

public class BottomNavigationItemView extends RelativeLayout implements Checkable {

    public ImageView iconView;
    public SuperTextView textView;
    /**
     * Extra drawable state merged in while the item is checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked = false;
    public TextView badgeView;
    public View dotView;

    public BottomNavigationItemView(Context context) {
        this(context, null);
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Five density-independent pixels of vertical padding; at density 3.0 that is 15 px at top
        // and bottom.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 5);
        setPadding(0, padding, 0, padding);

        // Attributes are read by positional index. Absent ones give a null drawable, null text, a
        // badge count of 0 and unchecked.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationItemView);
        Drawable icon = typedArray.getDrawable(1);
        String text = typedArray.getString(2);
        Integer nums = typedArray.getInteger(4, 0);
        // The field is assigned here directly, so the setChecked call at the end returns at once.
        // The checked state reaches the drawables when onCreateDrawableState first runs.
        checked = typedArray.getBoolean(0, false);
        typedArray.recycle();

        // The child views are looked up only after inflating, and the attribute values are applied
        // only after the lookup.
        LayoutInflater.from(context).inflate(R.layout.item_bnv, this, true);
        iconView = findViewById(androidx.media.R.id.icon);
        textView = findViewById(R.id.text);
        badgeView = findViewById(R.id.bagh);
        dotView = findViewById(R.id.dot);

        iconView.setImageDrawable(icon);
        textView.setText(text);
        setNum(nums);
        setChecked(checked);
    }

    public void applyUncheckedStyle() {
        // Uses the same color for both shader ends, so the label shows one flat color.
        textView.setTextIsSelectable(false);
        textView.setShaderStartColor(getResources().getColor(R.color.text2));
        textView.setShaderEndColor(getResources().getColor(R.color.text2));
    }

    public void applyCheckedStyle() {
        textView.setTextIsSelectable(true);

        // Start and end colors differ here, so the checked label is drawn as a gradient.
        textView.setShaderStartColor(getResources().getColor(R.color.checkedColor));
        textView.setShaderEndColor(getResources().getColor(R.color.checkeBtnBack));
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setBg(int color) {
        iconView.setImageDrawable(getResources().getDrawable(color));
    }

    public void setChecked(boolean checked) {
        // Repeated calls with the same value skip the drawable-state refresh.
        if (checked == this.checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    public void setDot(long counts) {
        // Any positive count shows the dot; zero or a negative count hides it.
        dotView.setVisibility(counts > 0 ? VISIBLE : GONE);
    }

    public void setNum(Integer nums) {
        // nums must not be null because it is unboxed here. Counts up to 99 show as digits and 120
        // shows the ellipsis. A count of 0 hides the badge but still sets its text to 0.
        badgeView.setVisibility(nums > 0 ? VISIBLE : GONE);
        badgeView.setText(nums > 99 ? "⋯" : String.valueOf(nums));
    }

    public void toggle() {
        setChecked(!checked);
    }

}
