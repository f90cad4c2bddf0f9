/*
 * Builds a title bar from one inflated layout holding a back button, a title and a right button.
 * The constructor fills them from the TopBar styleable attributes, and taps on the two buttons are
 * forwarded to a single OnLeftAndRightClickListener. Setters change the title, the right button's
 * text, color, icon, boldness, enabled state and visibility, and the back icon. Taps made before a
 * listener is set through setOnLeftAndRightClickListener are ignored.
 */
package com.lanterix.club.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.R;

/**
 * TopBar公共组件
 */
public class TopBar extends RelativeLayout {
    public MarqueeTextView titleView;
    public RTextView rightView;
    public RTextView backView;
    public LinearLayout contentLayout;
    public OnLeftAndRightClickListener listener;

    @SuppressLint("UseCompatLoadingForDrawables")
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views to it, so the findViewById
        // calls below must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_topbar, this);
        contentLayout = findViewById(R.id.topbar_content);
        backView = findViewById(R.id.btn_topbar_back);
        titleView = findViewById(R.id.text_topbar_title);
        rightView = findViewById(R.id.btn_topbar_right);

        // Clicks go through onBackClicked and onRightClicked, which read the listener at tap time,
        // so the listener can be set or replaced later.
        backView.setOnClickListener(this::onBackClicked);

        rightView.setOnClickListener(this::onRightClicked);

        // Attributes are read by positional index within the TopBar styleable. A missing resource
        // id reads as 0 and a missing string as null.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        int lefImgSrc = attrArray.getResourceId(0, 0);
        int rigthImgSrc = attrArray.getResourceId(5, 0);
        String title = attrArray.getString(8);
        String rightTitle = attrArray.getString(6);
        String lefTitle = attrArray.getString(2);
        int titleTextSize = attrArray.getInt(10, 0);
        int lefttTextSize = attrArray.getInt(4, 0);
        int titleColor = attrArray.getColor(9, 0x38AD5A);
        int rightTextcolor = attrArray.getColor(7, 0x38AD5A);
        int leftTextcolor = attrArray.getColor(3, 0x38AD5A);
        attrArray.getBoolean(1, false);
        // The TypedArray is recycled only after every value has been copied into locals.
        attrArray.recycle();
        // Both icons share one try block. If the left lookup throws Resources.NotFoundException,
        // for example when no icon attribute was given and the id is 0, the right icon is not set
        // either, and construction continues.
        try {
            this.backView.getHelper().setIconNormalLeft(getResources().getDrawable(lefImgSrc));
            this.rightView.getHelper().setIconNormalRight(getResources().getDrawable(rigthImgSrc));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        this.titleView.setText(title);
        this.titleView.setTextSize(titleTextSize);
        this.titleView.setTextColor(titleColor);
        this.rightView.setText(rightTitle);
        this.rightView.setTextColor(rightTextcolor);
        this.backView.setText(lefTitle);
        this.backView.setTextColor(leftTextcolor);
        this.backView.setTextSize(lefttTextSize);

    }


    private void onBackClicked(View view) {
        if (this.listener != null) {
            this.listener.onLeftClick();
        }
    }

    private void onRightClicked(View view) {
        if (this.listener != null) {
            this.listener.onRightClick();
        }
    }

    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setTitleWithColor(String title, int color) {
        if (this.titleView != null) {
            this.titleView.setText(title);
            this.titleView.setTextColor(color);
        }
    }

    /**
     * Unlike the setters, this has no null check and reads rightView directly.
     */
    public String getRightTitle() {
        return this.rightView.getText().toString();
    }

    public void setBackIcon(int resId) {
        if (this.backView != null) {
            try {
                this.backView.getHelper().setIconNormalLeft(getResources().getDrawable(resId));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (this.contentLayout != null) {
            this.contentLayout.setBackgroundColor(color);
        }
    }

    /**
     * 点击回调事件集合接口
     */
    public interface OnLeftAndRightClickListener {
        void onRightClick();

        void onLeftClick();
    }

    public void setOnLeftAndRightClickListener(OnLeftAndRightClickListener listener) {
        this.listener = listener;
    }

    /**
     * 右侧是否可用
     */
    public void setRightEnabled(boolean enabled) {
        if (this.rightView != null) {
            this.rightView.setEnabled(enabled);
        }
    }

    /**
     * 右侧是是否可见
     */
    public void setShowHint(boolean show) {
        if (this.rightView != null) {
            this.rightView.setVisibility(show ? VISIBLE : GONE);
        }
    }


    public void setRightImg(int resId) {
        if (this.rightView != null) {
            try {
                this.rightView.getHelper().setIconNormalRight(getResources().getDrawable(resId));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies fake bold through the text paint: true draws bold, false draws plain.
     */
    public void setRightStyle(boolean isboy) {
        if (this.rightView != null) {
            this.rightView.getPaint().setFakeBoldText(isboy);
        }
    }

    public void setRightTitle(String rightTitle) {
        if (this.rightView != null) {
            this.rightView.setText(rightTitle);
        }
    }

    /**
     * Takes a color resource id and resolves it through getResources().getColor, unlike
     * setTitleWithColor, which takes the color value itself.
     */
    public void setRightTitleColor(@ColorRes int resId) {
        if (this.rightView != null) {
            this.rightView.setTextColor(getResources().getColor(resId));
        }
    }
}
