/*
 * Horizontal bottom bar that keeps its BottomNavigationItemView children in a list and allows one
 * checked item at a time. Each item added through addView gets the shared click listener. A click
 * on an unchecked item bounces its icon for 200 ms and calls selectItem, which moves the check and
 * notifies the OnCheckedChangeListener.
 */
package com.lanterix.club.view.buttom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.media.R;

import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;

import anim.BounceEffect;

/**
 * BottomNavigationView组合视图
 */

public class BottomNavigationView extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onItemChecked(int index);
    }

    /**
     * Item views in the order addView received them; an index passed to addView does not change
     * this order.
     */
    public List items = new ArrayList<>();

    /**
     * Index into items of the checked item, or -1 after uncheckAll. It starts at 0 without
     * checking item 0 itself.
     */
    public int checkedIndex = 0;

    public OnCheckedChangeListener checkedChangeListener;

    public final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BottomNavigationItemView childView = (BottomNavigationItemView) v;

            if (childView.isChecked()) {
                return;
            }

            // The clicked view is in items because only addView attaches this listener.
            int index = items.indexOf(childView);

            YoYo.with(new BounceEffect())
                    .duration(200)
                    .playOn(childView.findViewById(R.id.icon));

            selectItem(index);
        }
    };

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp of elevation; at density 2.0 that is 8 px.
        float elevation = context.getResources().getDisplayMetrics().density * 4;
        ViewCompat.setElevation(this, elevation);
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof BottomNavigationItemView) {
            BottomNavigationItemView childView = (BottomNavigationItemView) child;
            childView.setOnClickListener(itemClickListener);
            items.add(childView);
        }

        super.addView(child, index, params);
    }


    public void selectItem(int index) {
        // Example: with checkedIndex 0, selectItem(2) unchecks item 0, checks item 2, stores 2 and
        // reports 2. Calling selectItem(2) again returns without a callback.
        if (index == checkedIndex) {
            return;
        }

        setItemChecked(checkedIndex, false);
        setItemChecked(index, true);

        checkedIndex = index;

        if (null != checkedChangeListener) {
            checkedChangeListener.onItemChecked(index);
        }
    }

    public void uncheckAll() {
        for (BottomNavigationItemView item : (List<BottomNavigationItemView>) items) {
            item.setChecked(false);
        }

        // The value -1 makes the next selectItem skip the uncheck step through the index >= 0
        // guard.
        checkedIndex = -1;
    }

    public final void setItemChecked(int index, boolean checked) {
        // Negative indexes are ignored. An index at or past items.size() throws from get.
        if (index >= 0) {
            BottomNavigationItemView item = (BottomNavigationItemView) items.get(index);
            if (null != item) {
                item.setChecked(checked);
            }
        }

    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
