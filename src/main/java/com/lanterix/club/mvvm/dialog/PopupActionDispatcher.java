/*
 * Static helpers that each take a PopupActionListener as their first argument, followed by that
 * action's values: a person, text, a time range, a coupon choice, an amount, or up to four
 * strings. Every body is empty, so a call returns without reaching the listener or reading its
 * arguments. The class is abstract and all members are static, so no instance is made.
 */
package com.lanterix.club.mvvm.dialog;

import com.lanterix.club.mvvm.entity.People;

import java.math.BigDecimal;

public abstract class PopupActionDispatcher {
    public static final void dispatchPersonChange(final PopupActionListener $this$dispatchPersonChange, final People bean) {

    }

    public static final void dispatchSendContent(final
                                                 PopupActionListener $this$dispatchSendContent, final
                                                 String content) {

    }

    public static final void dispatchYes(final PopupActionListener $this$dispatchYes) {

    }

    public static final void dispatchOption(final PopupActionListener $this$dispatchOption, final String text) {

    }

    public static final void dispatchEdit(final PopupActionListener $this$dispatchEdit) {

    }

    public static final void dispatchSaveDraft(final PopupActionListener $this$dispatchSaveDraft) {

    }

    public static final void dispatchNoSaveDraft(final PopupActionListener $this$dispatchNoSaveDraft) {

    }

    public static final void dispatchDownload(final PopupActionListener $this$dispatchDownload) {

    }

    public static final void dispatchClick(final PopupActionListener $this$dispatchClick) {

    }

    public static final void dispatchDelete(final PopupActionListener $this$dispatchDelete) {

    }

    public static final void dispatchCancel(final PopupActionListener $this$dispatchCancel) {

    }

    public static final void dispatchTime(final PopupActionListener $this$dispatchTime, final String startTime, final String endTime) {

    }

    public static final void dispatchScanQR(final PopupActionListener $this$dispatchScanQR) {

    }

    public static final void dispatchObject(final PopupActionListener $this$dispatchObject, final Object object) {

    }

    public static final void dispatchPersonSelect(final PopupActionListener $this$dispatchPersonSelect, final People bean) {

    }

    /**
     * Argument order, type then amount as text then position, matches
     * PopupActionListener.couponSelect.
     */
    public static final void dispatchCouponSelect(final PopupActionListener $this$dispatchCouponSelect, final int type,
            final String amount, final int position) {

    }

    /**
     * The amount arrives twice: as a long and as a BigDecimal.
     */
    public static final void dispatchAmount(final PopupActionListener $this$dispatchAmount, final long amount, final BigDecimal bigDecimal) {

    }

    /**
     * Takes four strings in order; null values are passed through untouched because nothing reads
     * them.
     */
    public static final void dispatchMultiText(final PopupActionListener $this$dispatchMultiText, final String first,
            final String second, final String third, final String fourth) {

    }

}
