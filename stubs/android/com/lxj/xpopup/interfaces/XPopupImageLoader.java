/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * loads one image of the image viewer into its view.
 */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
