/*
 * Image message body: adds thumbnail path and URL, a compress flag, height, width, user_id and
 * avatar to the inherited file fields. It can be built empty and filled through setters. It can
 * also be built with the three thumbnail values, through obtain or the matching constructor.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

public class ImageMsgBody extends FileMsgBody {
    private String thumbPath;
    private String thumbUrl;
    private boolean compress;
    private int height;
    private int width;
    private String user_id;
    private String avatar;

    /**
     * Leaves every field at its default: null strings, false compress, 0 height and width.
     */
    public ImageMsgBody() {
    }

    /**
     * Calls toString on both strings, so a null thumbPath or thumbUrl throws NullPointerException
     * here, whereas the constructor below accepts nulls.
     */
    public static ImageMsgBody obtain(String thumbPath, String thumbUrl, boolean compress) {
        return new ImageMsgBody(thumbPath.toString(), thumbUrl.toString(), compress);
    }

    public ImageMsgBody(String thumbPath, String thumbUrl, boolean compress) {
        this.thumbPath = thumbPath;
        this.thumbUrl = thumbUrl;
        this.compress = compress;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getHeight() {
        return height;
    }
    public String getThumbPath() {
        return thumbPath;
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

    public boolean isCompress() {
        return compress;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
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
    /**
     * Lists only the image fields, leaving out user_id, avatar and the inherited file fields such
     * as remoteUrl.
     */
    @Override
    public String toString() {
        return "ImageMsgBody{" +
                "thumbPath='" + thumbPath + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", compress=" + compress +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
