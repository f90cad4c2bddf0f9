// Stand-in for Toaster (com.hjq.toast): shows text through android.widget.Toast with the view
// and placement of the current style.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;
import com.hjq.toast.style.BlackToastStyle;

public final class Toaster {
    private static final int SHORT_MAX_LENGTH = 20;
    private static Application sApplication;
    private static IToastStyle<?> sToastStyle;
    private static Integer sGravity;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        init(application, new BlackToastStyle());
    }

    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        sToastStyle = style != null ? style : new BlackToastStyle();
    }

    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    public static void show(final ToastParams params) {
        // Before init this stub drops the toast and returns quietly, unlike Toaster, which throws
        // IllegalStateException when it has not been initialized.
        if (sApplication == null || params.text == null || params.text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(params);
                }
            });
            return;
        }
        IToastStyle<?> style = params.style != null ? params.style : sToastStyle;
        View view = style.createView(sApplication);
        TextView message = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.message);
        if (message != null) {
            message.setText(params.text);
        }
        Toast toast = new Toast(sApplication);
        toast.setView(view);
        int gravity = params.style == null && sGravity != null ? sGravity : style.getGravity();
        toast.setGravity(gravity, style.getXOffset(), style.getYOffset());
        toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        toast.setDuration(params.text.length() > SHORT_MAX_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
