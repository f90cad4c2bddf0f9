// Stand-in for XUpdate (com.xuexiang.xupdate): how the prompt looks (the app's dialog ignores it).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
    private int mThemeColor;
    private boolean mSupportBackgroundUpdate;

    public int getThemeColor() {
        return mThemeColor;
    }

    public PromptEntity setThemeColor(int themeColor) {
        mThemeColor = themeColor;
        return this;
    }

    public boolean isSupportBackgroundUpdate() {
        return mSupportBackgroundUpdate;
    }

    public PromptEntity setSupportBackgroundUpdate(boolean supportBackgroundUpdate) {
        mSupportBackgroundUpdate = supportBackgroundUpdate;
        return this;
    }
}
