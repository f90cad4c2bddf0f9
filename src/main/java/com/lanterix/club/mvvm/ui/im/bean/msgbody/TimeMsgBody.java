package com.lanterix.club.mvvm.ui.im.bean.msgbody;

/**
 * A day separator row: the text shown and its time in seconds.
 */
public class TimeMsgBody extends MsgBody {
    private String date;
    private String timestamp;

    public TimeMsgBody() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
