/*
 * Shows short text toasts through Toaster: show displays a centred plain toast, and showError
 * renders the text with the layout_error layout. Both accept a String, an Integer string resource
 * id, or any other object through toString.
 */
package com.lanterix.club.utils;

import android.view.Gravity;

import com.lanterix.club.R;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.CustomToastStyle;

public class ToastUtil {
    public static void show(Object text) {
        try {
            if (text instanceof String) {
                text = (String)text;
            }else if (text instanceof Integer) {
                // The Integer is treated as a string resource id. An unknown id, or a null text on
                // the toString path, is caught and becomes an empty message.
                text = VooUtils.getApp().getResources().getString((int)text);
            }else {
                text = text.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        // Sets the gravity on Toaster itself before showing, not through per-toast params.
        Toaster.setGravity(Gravity.CENTER);
        Toaster.show((String) text);
    }

    public static void showError(Object text) {
        ToastParams config = new ToastParams();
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
        config.text = (String) text;
        // A new CustomToastStyle is made on each call, and it applies only to this toast's params.
        config.style = new CustomToastStyle(R.layout.layout_error);
        Toaster.show(config);
    }
}
