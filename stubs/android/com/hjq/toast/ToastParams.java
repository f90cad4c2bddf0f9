// Stand-in for Toaster (com.hjq.toast): the text and, optionally, the style of one toast.
package com.hjq.toast;

import com.hjq.toast.config.IToastStyle;

public class ToastParams {
    public CharSequence text;
    public IToastStyle<?> style;
}
