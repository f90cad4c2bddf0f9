// Stand-in for Android-PickerView (com.bigkoo.pickerview): shows a picker's layout at the bottom of
// the activity over a dimmed overlay (or in a Dialog) and collects the WheelViews it holds.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final View contentView;
    /** The WheelViews of the layout, in layout order. */
    protected final List<WheelView> wheels = new ArrayList<>();
    private final FrameLayout rootView;
    private Dialog dialog;
    private View clickView;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        rootView = new FrameLayout(options.context);
        // Always inflates options.layoutRes into a bottom-anchored frame, unlike the library,
        // which inflates its own picker layout when no CustomListener is set.
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentView, lp);
        contentView.setClickable(true);
        if (!options.isDialog) {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.outSideCancelable) {
                    dismiss();
                }
            });
        }
        // Finds the wheels by walking the view tree in layout order, where the library looks each
        // wheel up by a fixed view id.
        collectWheels(contentView);
        for (WheelView wheel : wheels) {
            applyOptions(wheel);
        }
        if (options.bgColorWheel != null && !wheels.isEmpty() && wheels.get(0).getParent() instanceof View) {
            ((View) wheels.get(0).getParent()).setBackgroundColor(options.bgColorWheel);
        }
    }

    /** Hands the layout to the app's CustomListener once the picker has set its wheels up. */
    protected final void callCustomListener() {
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(contentView);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    private void applyOptions(WheelView wheel) {
        PickerOptions o = mPickerOptions;
        if (o.textSizeContent > 0) {
            wheel.setTextSize(o.textSizeContent);
        }
        if (o.textColorCenter != null) {
            wheel.setTextColorCenter(o.textColorCenter);
        }
        if (o.textColorOut != null) {
            wheel.setTextColorOut(o.textColorOut);
        }
        if (o.dividerColor != null) {
            wheel.setDividerColor(o.dividerColor);
        }
        if (o.lineSpacingMultiplier != 0) {
            wheel.setLineSpacingMultiplier(o.lineSpacingMultiplier);
        }
        if (o.font != null) {
            wheel.setTypeface(o.font);
        }
        wheel.isCenterLabel(o.centerLabel);
    }

    /**
     * Adds or removes the layout at once, with no slide animation, unlike the library, which
     * animates the picker in on show and out on dismiss.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        showing = true;
        if (mPickerOptions.isDialog) {
            dialog = new Dialog(mPickerOptions.context);
            dialog.setCancelable(mPickerOptions.outSideCancelable);
            dialog.setOnDismissListener(d -> showing = false);
            dialog.setContentView(rootView);
            dialog.show();
        } else {
            Activity activity = (Activity) mPickerOptions.context;
            ViewGroup decor = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the picker; v is handed back to the select listener. */
    public void show(View v) {
        this.clickView = v;
        show();
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    protected final View getClickView() {
        return clickView;
    }
}
