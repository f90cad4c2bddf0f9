/*
 * File message body that adds one roundMsg string, null until set, to the inherited file fields.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

public class RoundMsgBody extends FileMsgBody {
    private String roundMsg;

    public RoundMsgBody() {
    }

    public String getRoundMsg() {
        return roundMsg;
    }

    public void setRoundMsg(String roundMsg) {
        this.roundMsg = roundMsg;
    }
}
