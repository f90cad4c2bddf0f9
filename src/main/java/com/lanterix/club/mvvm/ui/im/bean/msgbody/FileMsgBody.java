/*
 * File details for a message body: local path, remote URL, display name, extension, size, checksum
 * and an extra string, each a plain field behind a getter and setter. ImageMsgBody, VideoMsgBody
 * and RoundMsgBody extend it, so every field here is also carried by those bodies.
 */
package com.lanterix.club.mvvm.ui.im.bean.msgbody;

public class FileMsgBody extends  MsgBody  {
    private String ext;
    private String extra;
    private String localPath;
    /**
     * 原始文件名
     */
    private String displayName;
    /**
     * Kept as a String, so size comparisons or arithmetic need parsing first, and any formatting
     * in the value is preserved as given.
     */
    private String size;

    private String remoteUrl;
    /**
     * Stored as given; nothing here computes it or checks it against the file at localPath.
     */
    private String md5;

    /**
     * 文件原名
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 文件扩展名
     */
    public String getExt() {
        return ext;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * 本地路径
     */
    public String getLocalPath() {
        return localPath;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * 上传的远程地址
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * 文件大小
     */
    public String getSize() {
        return size;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
