/*
 * On success, casts the result to UserInfoEntity and hands it with NewPasswordActivity to the same
 * LoginActivity.UserInfoLoader.navigate step that login uses.
 */
package com.lanterix.club.mvvm.ui.login.activity;

import com.lanterix.club.mvvm.entity.UserInfoEntity;

import im_actions.ErrorListener;

public final class NewPasswordCallback implements ErrorListener {
    public final NewPasswordActivity activity;

    public NewPasswordCallback(NewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object userInfoEntity) {
        LoginActivity.UserInfoLoader.navigate(activity, (UserInfoEntity) userInfoEntity);
    }
}
