/*
 * Holds one media item, either an image with a progress value or a video with a thumbnail and
 * optional size. Which fields are filled depends on the constructor that runs; fields a
 * constructor leaves out stay null or 0 until a setter changes them.
 */
package com.lanterix.club.mvvm.entity;

public class PicEntity {
    private int height;
    private String image;
    private int progress;
    private String thumbUrl;
    private int width;
    private String video;

    public PicEntity(String image) {
        this.image = image;
    }

    public int getHeight() {
        return this.height;
    }

    public String getImage() {
        return this.image;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public String getVideo() {
        return this.video;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The (String, String) and (String, int) constructors differ only in the second parameter's
     * type, so an int argument selects image plus progress and a String selects video plus
     * thumbUrl; the single-String constructor sets image, not video.
     */
    public PicEntity(String video, String thumbUrl) {
        this.video = video;
        this.thumbUrl = thumbUrl;
    }

    public PicEntity(String image, int progress) {
        this.image = image;
        this.progress = progress;
    }

    /**
     * Only this constructor, or the setters, set width and height; after the two-argument video
     * constructor both read back as 0.
     */
    public PicEntity(String video, String thumbUrl, int width, int height) {
        this.video = video;
        this.thumbUrl = thumbUrl;
        this.width = width;
        this.height = height;
    }
}
