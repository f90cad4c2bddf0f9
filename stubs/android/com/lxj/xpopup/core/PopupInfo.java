/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * the settings a Builder hands to the popup it shows.
 */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasStatusBarShadow = false;
    public boolean isCenterHorizontal = false;
    public boolean isClickThrough = false;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public Boolean isMoveUpToKeyboard = true;
    public Boolean autoOpenSoftInput = false;
    public View atView;
    public PointF touchPoint;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public int animationDuration = -1;
    public PopupAnimator customAnimator;
    public XPopupCallback xPopupCallback;
}
