/*
 * Holds one video post's data: the author's head image and nickname, the video name, cover image
 * and video URL, plus counts and identifiers. The constructor fills only five of the eleven
 * fields. commentCount, fileName, isUps, sharesCount, upCount and videoId stay null until their
 * setters run.
 */
package com.lanterix.club.mvvm.entity;

public class VideoEntity {
    /**
     * Counts such as commentCount, sharesCount and upCount are Strings, so they need parsing
     * before arithmetic, and an unset count reads as null rather than "0".
     */
    private String commentCount;
    private String fileName;
    private String headUrl;
    private String imgUrl;
    /**
     * isUps is a String, not a boolean, so callers must compare its text; it is null until
     * setIsUps is called.
     */
    private String isUps;
    private String nickName;
    private String sharesCount;
    private String upCount;
    private String videoId;
    private String videoName;
    private String videoUrl;

    /**
     * The parameter order is headUrl, nickName, videoName, imgUrl, videoUrl; since all five are
     * Strings, swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public VideoEntity(String headUrl, String nickName, String videoName, String imgUrl, String videoUrl) {
        this.headUrl = headUrl;
        this.nickName = nickName;
        this.videoName = videoName;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getIsUps() {
        return this.isUps;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getSharesCount() {
        return this.sharesCount;
    }

    public String getUpCount() {
        return this.upCount;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Setters store their argument as given, with no null or format check.
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsUps(String isUps) {
        this.isUps = isUps;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSharesCount(String sharesCount) {
        this.sharesCount = sharesCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
