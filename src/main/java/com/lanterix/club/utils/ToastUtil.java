package com.lanterix.club.utils;

import android.view.Gravity;

import com.lanterix.club.R;

import style.ToastLayout;
import toastkit.ToastConfig;
import toastkit.ToastManager;

public class ToastUtil {
    /**
     * An Integer is read as a string resource id. Any failure, including null text or a missing
     * resource, shows an empty toast.
     */
    public static void show(Object text) {
        try {
            if (text instanceof String) {
                text = (String)text;
            }else if (text instanceof Integer) {
                text = VooUtils.getApp().getResources().getString((int)text);
            }else {
                text = text.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        ToastManager.setGravity(Gravity.CENTER);
        ToastManager.show((String) text);
    }

    /**
     * Same text rules as show, rendered in the layout_error view.
     */
    public static void showError(Object text) {
        ToastConfig config = new ToastConfig();
        try {
            if (text instanceof String) {
                text = (String)text;
            }else if (text instanceof Integer) {
                text = VooUtils.getApp().getResources().getString((int)text);
            }else {
                text = text.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        config.message = (String) text;
        config.view = new ToastLayout(R.layout.layout_error);
        ToastManager.showWithConfig(config);
    }
}
