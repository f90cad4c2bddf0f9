// Stand-in for TPAutoVerifyCode (com.tpnet.tpautoverifycode): the code field is full.
package com.tpnet.tpautoverifycode.callback;

public interface OnInputCompleteListener {
    void onInputComplete(String code);
}
