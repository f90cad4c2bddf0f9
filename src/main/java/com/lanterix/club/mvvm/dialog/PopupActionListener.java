/*
 * Callback set for popups: confirm, click, cancel, picked option text, a time range, any object,
 * sent content, and actions such as scan, draft, edit, download, delete and coupon choice.
 */
package com.lanterix.club.mvvm.dialog;

/**
 * Every callback does nothing by default; an implementation overrides the ones its popup uses.
 */
public interface PopupActionListener {
    default void onYes() {
    }

    default void onClick() {
    }

    default void onCancel() {
    }

    default void onOption(String text) {
    }

    default void onTime(String startTime, String endTime) {
    }

    default void onObject(Object object) {
    }

    default void sendContent(String content) {
    }

    default void scanQR() {
    }

    default void saveDraft() {
    }

    default void noSaveDraft() {
    }

    default void edit() {
    }

    default void download() {
    }

    default void delete() {
    }

    /**
     * Gets the coupon type, the amount as a string and its list position, in that order.
     */
    default void couponSelect(final int type, final String amount, final int position) {
    }
}
