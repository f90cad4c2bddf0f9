/*
 * On success, casts the result to UserInfoEntity and passes it with the login activity to
 * LoginActivity.UserInfoLoader.navigate; a result of any other type throws ClassCastException.
 */
package com.lanterix.club.mvvm.ui.login.activity;

import com.lanterix.club.mvvm.entity.UserInfoEntity;

import im_actions.ErrorListener;

public final class LoginCallback implements ErrorListener {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object userInfoEntity) {
        LoginActivity.UserInfoLoader.navigate(activity, (UserInfoEntity) userInfoEntity);
    }
}
