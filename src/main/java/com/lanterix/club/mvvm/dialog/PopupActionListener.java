package com.lanterix.club.mvvm.dialog;

/**
 * There are no default methods, so every implementation must provide all fourteen callbacks.
 */
public interface PopupActionListener {
    void onYes();

    void onClick();

    void onCancel();

    void onOption(String text);

    void onTime(String startTime, String endTime);

    void onObject(Object object);

    void sendContent(String content);

    void scanQR();

    void saveDraft();

    void noSaveDraft();

    void edit();

    void download();

    void delete();

    void couponSelect(final int type, final String amount, final int position);
}
