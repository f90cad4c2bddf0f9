/*
 * Wraps one boolean flag that is set at construction and can be changed later through its setter;
 * the class is final, so it cannot be subclassed.
 */
package com.lanterix.club.mvvm.entity;

public final class SignEntity {

    private boolean today_is_sign;

    public SignEntity(boolean today_is_sign) {
        this.today_is_sign = today_is_sign;
    }

    public final boolean getToday_is_sign() {
        return this.today_is_sign;
    }

    public final void setToday_is_sign(boolean today_is_sign) {
        this.today_is_sign = today_is_sign;
    }
}
