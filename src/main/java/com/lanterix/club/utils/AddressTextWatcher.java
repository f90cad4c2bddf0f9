/*
 * Caps an EditText at 200 characters and shows the current count as "n/200" in a TextView.
 * onTextChanged keeps the latest text in temp, and afterTextChanged then either trims input that
 * grew too long or refreshes the counter and the cursor.
 */
package com.lanterix.club.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class AddressTextWatcher implements TextWatcher {

    private EditText et_content;
    private TextView tv_num;
    private int num = 0;
    private CharSequence temp;//记录输入的字符
    private int selectionStart;
    private int selectionEnd;


    public AddressTextWatcher(EditText et, TextView tv_num) {
        this.et_content = et;
        this.tv_num = tv_num;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 200) {//长度大于200，截断到200并把光标移到末尾
            // setText re-enters this watcher with exactly 200 characters, which takes the else
            // branch and shows 200/200. The selection is set afterwards because setText moves the
            // cursor back to the start.
            et_content.setText(s.toString().substring(0, 200));
            et_content.setSelection(200);
        } else {//长度没有超过200,更新字数显示
            int len = s.length() + num;
            tv_num.setText(len + "/200");
            selectionStart = et_content.getSelectionStart();
            selectionEnd = et_content.getSelectionEnd();
            if (temp.length() < num) {//输入长度小于num时重新设置文本并保持光标位置
                int tempSelection = selectionStart;//记录开始输入时的位置
                et_content.setText(s);
                et_content.setSelection(tempSelection);//设置光标的位置
            }
        }
    }

}
