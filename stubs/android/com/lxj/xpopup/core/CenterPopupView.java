/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * a popup centred in the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
