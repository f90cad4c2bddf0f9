package com.lanterix.club.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title for the MagicIndicator tab bars: the normal colour when deselected and the selected
 * colour when selected.
 */
public class OverwriteTitleView extends SimplePagerTitleView {

    public OverwriteTitleView(Context context) {
        super(context);
    }
}
