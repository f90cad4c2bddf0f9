/*
 * Video message body: adds duration, height, width, a thumbnail URL, user_id and avatar to the
 * inherited file fields.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

//视频
public class VideoMsgBody extends FileMsgBody {
    private String avatar;
    /**
     * A long whose unit this class does not fix; it reads 0 until setDuration runs.
     */
    private long duration;
    private int height;
    /**
     * Only a remote thumbnail URL here, with no local thumbPath as ImageMsgBody has.
     */
    private String  thumbUrl;
    private String user_id;
    private int width;

    public String getAvatar() {
        return avatar;
    }
    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getWidth() {
        return width;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
